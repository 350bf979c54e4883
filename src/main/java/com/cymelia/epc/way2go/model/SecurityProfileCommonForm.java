/*
 * Holds a security question, its answer, a confirming answer, an image alias and a chosen image as
 * strings under EncryptedModel, the same values SecurityInfo carries plus confirmAnswer.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class SecurityProfileCommonForm extends EncryptedModel implements Serializable {

    /**
     * Stored independently of secAnswer; no method here compares the two, so a mismatch passes
     * through this class unchanged.
     */
    private String confirmAnswer;
    private String imgAlias;
    private String imgChosen;
    private String secAnswer;
    /**
     * Kept as free text, not as an id; nothing here looks the question up or limits its value.
     */
    private String secQuestion;

    public String getConfirmAnswer() {
        return confirmAnswer;
    }

    public String getImgAlias() {
        return imgAlias;
    }

    public String getImgChosen() {
        return imgChosen;
    }

    public String getSecAnswer() {
        return secAnswer;
    }

    public String getSecQuestion() {
        return secQuestion;
    }

    public void setConfirmAnswer(String confirmAnswer) {
        this.confirmAnswer = confirmAnswer;
    }

    public void setImgAlias(String imgAlias) {
        this.imgAlias = imgAlias;
    }

    public void setImgChosen(String imgChosen) {
        this.imgChosen = imgChosen;
    }

    public void setSecAnswer(String secAnswer) {
        this.secAnswer = secAnswer;
    }

    public void setSecQuestion(String secQuestion) {
        this.secQuestion = secQuestion;
    }
}
