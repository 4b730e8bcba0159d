package com.lordazo.subway.util.data;

import java.util.Observable;

/**
 * App-wide Observable. The push receiver calls updateValue() when a new talk message arrives, and
 * every observer (the tab screens) is told about it.
 */
public class ObservableObject extends Observable {
    private static ObservableObject instance = new ObservableObject();

    public static ObservableObject getInstance() {
        return instance;
    }

    private ObservableObject() {
    }

    /**
     * Marks the object changed and notifies every registered observer, with no argument.
     */
    public void updateValue() {
        setChanged();
        notifyObservers();
    }
}
