package cn.belrivel.jiachangcai.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {
    /**
     * 需求:根据当前的索引获取,这一周时间
     *
     * @param index    当前日期在一周中的位置
     * @param dateTime 当前日期, 格式 yyyy-MM-dd
     */
    public static List<String> getDateListFromIndex(int index, String dateTime) {
        DateFormat dff = new SimpleDateFormat("yyyy-MM-dd");
        List<String> list = new ArrayList<String>();
        try {
            Date parse = dff.parse(dateTime);
            DateFormat df = new SimpleDateFormat("MM.dd");
            String format = df.format(parse);// 当前时间, 所对应的数据
            // Counts down so earlier days are added oldest first.
            for (int i = index - 1; i > 0; i--) {
                String oldDate = getOldDate(-i, parse);
                list.add(oldDate);
            }
            list.add(format);
            for (int i = 1; i <= 7 - index; i++) {
                String oldDate = getOldDate(i, parse);
                list.add(oldDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 获取指定日期偏移若干天后的日期
     *
     * @return 格式 MM.dd
     */
    public static String getOldDate(int distanceDay, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        Calendar c = Calendar.getInstance();
        Date dates = null;
        try {
            c.setTime(date);
            int day = c.get(Calendar.DATE);
            // Calendar is lenient by default, so a day past the month's end rolls into the next
            // month or year.
            c.set(Calendar.DATE, day + distanceDay);
            // The date keeps its year, so a leap day stays 02.29 when formatted as MM.dd.
            dates = c.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdf.format(dates);
    }

    /**
     * 获取现在时间
     *
     * @return 返回短时间格式 yyyy年MM月dd日
     */
    public static String getNowStringDate() {
        Date currentTime = new Date(System.currentTimeMillis());
        // Uses the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        return formatter.format(currentTime);
    }

    /**
     * 把数据写入到文件中
     *
     * @param content
     */
    public static void saveAsFile(String content) {
        FileWriter fwriter = null;
        try {
            File file = new File("/storage/emulated/0/event.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            // Without append mode, each call replaces the whole file with the new content.
            fwriter = new FileWriter("/storage/emulated/0/event.txt");
            fwriter.write(content);
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (fwriter != null) {
                try {
                    // Runs in finally so the writer is closed even when the write fails.
                    fwriter.flush();
                    fwriter.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断是否存在 cn.belrivel 的 SharedPreferences 文件
     */
    public static boolean isHaveSpFile(Context context) {
        // Looks for the XML file that backs SharedPreferences named "cn.belrivel" in this app's data
        // directory.
        return new File("/data/data/" + context.getPackageName() + "/shared_prefs/cn.belrivel.xml").exists();
    }

}
