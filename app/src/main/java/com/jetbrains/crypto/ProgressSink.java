package com.jetbrains.crypto;

// One child entry of an XmlSettings element: its key, title, name and value attributes.
public class ProgressSink {
    private final String key;
    private final String title;
    private final String name;
    private final String value;

    public ProgressSink(String key, String title, String name, String value) {
        this.key = key;
        this.title = title;
        this.name = name;
        this.value = value;
    }
}
