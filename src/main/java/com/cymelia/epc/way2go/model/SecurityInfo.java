/*
 * Holds a security question and its answer together with an image alias and a chosen image, all as
 * strings with plain accessors.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class SecurityInfo implements Serializable {

    /**
     * imgAlias and imgChosen are independent strings; setting one never updates the other.
     */
    private String imgAlias;
    private String imgChosen;
    private String secAnswer;
    private String secQuestion;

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
