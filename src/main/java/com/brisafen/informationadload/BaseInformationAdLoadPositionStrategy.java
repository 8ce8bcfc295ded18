package com.brisafen.informationadload;

/**
 * Places feed ads into a list of T; the album screen only releases it.
 */
public abstract class BaseInformationAdLoadPositionStrategy<T> {
    public abstract void destroy();
}
