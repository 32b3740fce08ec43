/*
 * Callback contract for a reminder display: update it by code, set its text, show or hide it.
 */
package com.fenvario.icg.sdk;

public interface ICGReminderCommand {

    void update(int remindType);

    void display(String text);

    void show();

    void hide();
}
