package com.lannevan.typoramatextart.NewActivities.PlanTextModule;

/** Stored properties of one plain text, keyed by the EditText's id. */
public class EditTextPropertiesModel {
    public Integer editText_id;
    public int textAlign;
}
