/*
 * Captcha reply whose errors come from BaseInfo. Only options has a setter, and it keeps the given
 * array itself, not a copy, so later changes to that array show through getOptions.
 */
package com.cymelia.epc.way2go.model.v2;

import java.io.Serializable;

/** A captcha: its question and the options to pick from. */
public class CaptchaInfo extends BaseInfo implements Serializable {
    private String questionId;
    private String question;
    private CaptchaOptionInfo[] options;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public CaptchaOptionInfo[] getOptions() {
        return options;
    }

    public void setOptions(CaptchaOptionInfo[] options) {
        this.options = options;
    }
}
