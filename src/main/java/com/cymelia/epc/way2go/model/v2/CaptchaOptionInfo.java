/*
 * Serializable pair of strings, an option and its optionId, stored and returned unchanged. Unlike
 * the other models here, it does not extend BaseInfo.
 */
package com.cymelia.epc.way2go.model.v2;

import java.io.Serializable;

public class CaptchaOptionInfo implements Serializable {


    private String option;
    private String optionId;

    public String getOption() {
        return option;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }
}
