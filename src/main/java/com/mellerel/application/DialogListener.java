/*
 * A single-method callback through which a dialog reports the user's yes-or-no choice.
 */
package com.mellerel.application;

/**
 * The user's answer to PrivacyDialog1: true when agreed.
 */
public interface DialogListener {
    void isAgreement(boolean agree);
}
