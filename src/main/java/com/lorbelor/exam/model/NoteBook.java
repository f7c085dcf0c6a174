/*
 * Holds a notebook id and name; toString returns the name for display.
 */
package com.lorbelor.exam.model;

import java.io.Serializable;

public class NoteBook implements Serializable {
    public int id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
