/*
 * Holds a code, message, flag and a Description of any type T, and turns the Description into
 * display text. getDescription returns a String Description as it is. For another object whose
 * toString is not empty, it reads that object's fields through Utility.getFieldNamesAndValues,
 * then reads the fields of its entrySet field. It passes those fields to printMap only if that
 * second map has a this$0 key. Otherwise it returns an empty string, never null.
 */
package com.dorratia.apiResponse;

import com.dorratia.utilities.Utility;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AppResult<T> {
    private int Code;
    private T Description;
    private String Message;
    private int Rflag;

    public String getDescription() {

        String newDesc = "";
        if (Description != null) {
            if (Description instanceof String) {
                newDesc = (String) Description;
            } else if (!Description.toString().equals("")) {
                try {
                    Map<String, Object> entry = Utility.getFieldNamesAndValues(Description,false);

                    if (entry.containsKey("entrySet")) {
                        entry = Utility.getFieldNamesAndValues(entry.get("entrySet"),false);
                        if(entry != null && entry.containsKey("this$0"))
                            newDesc = printMap(entry.entrySet());
                    }
                } catch (IllegalAccessException e) {
                    // An access failure is only printed, and the method then returns the empty
                    // string.
                    e.printStackTrace();
                }
            }
        }
        return newDesc;
    }

    public static String printMap(Set<Map.Entry<String, Object>> map) {
        Iterator entries = map.iterator();
        String entry = "";
        // Each pass overwrites entry, so only the last value the iterator gives is kept; an empty
        // set leaves the empty string.
        while (entries.hasNext())
           entry = "" + ((Map.Entry) entries.next()).getValue();

        // Strips the outer brackets and puts each comma-separated item on its own line. For
        // example, "[a,b]" becomes "a\nb". The text needs the brackets, a comma and more than
        // three characters to be changed.
        if(entry.startsWith("[") && entry.endsWith("]") && entry.contains(",") && entry.length() > 3){
            entry = entry.replace(",","\n");
            entry = entry.substring(1,entry.length()-1);
        }

        return entry;
    }

    public void setDescription(T description) {
        Description = description;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getRflag() {
        return Rflag;
    }

    public void setRflag(int rflag) {
        Rflag = rflag;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }
}
