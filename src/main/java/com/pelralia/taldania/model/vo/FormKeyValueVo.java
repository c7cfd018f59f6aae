/*
 * Holds a form row's label, which goes to BaseFormVo, and a mutable value text beside it. The
 * value may be null, and the one-argument constructor starts it that way.
 */
package com.pelralia.taldania.model.vo;

/**
 * A label and the text shown beside it.
 */
public class FormKeyValueVo extends BaseFormVo {
    private String value;

    public FormKeyValueVo(String key) {
        this(key, null);
    }

    public FormKeyValueVo(String key, String value) {
        super(key);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
