/*
 * Pairs a display text with an Id, both kept as Strings, so an Id such as "007" keeps its leading
 * zeros.
 */
package com.dorratia.models;

public class StaticListModel {
    private String Text;
    private String Id;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
