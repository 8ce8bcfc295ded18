package com.umeng.message.common.inter;

/** Stand-in for Umeng push (not served): the tag operation result. */
public interface ITagManager {

    class Result {
        public final String status;

        public Result(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "Result{status=" + status + "}";
        }
    }
}
