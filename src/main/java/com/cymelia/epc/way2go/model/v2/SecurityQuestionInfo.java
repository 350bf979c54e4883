/*
 * Serializable model pairing a security question string with a CaptchaInfo. Both are plain fields
 * that stay null until their setters run.
 */
package com.cymelia.epc.way2go.model.v2;

import java.io.Serializable;

public class SecurityQuestionInfo extends BaseInfo implements Serializable {

    private CaptchaInfo captcha;
    private String secQuestion;

    public CaptchaInfo getCaptcha() {
        return captcha;
    }

    public String getSecQuestion() {
        return secQuestion;
    }

    public void setCaptcha(CaptchaInfo captcha) {
        this.captcha = captcha;
    }

    public void setSecQuestion(String secQuestion) {
        this.secQuestion = secQuestion;
    }
}
