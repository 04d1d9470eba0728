/*
 * Adds a label and two flags to the inherited clarity values; getters and setters only, with no
 * logic tying the flags together.
 */
package com.dorvimex.cameraliving.beans;

/**
 * 清晰度选项: 清晰度(码率、分辨率、帧率)加上显示文字和选中状态
 */
public class DefinitionItem extends PrepareTask.ClarityEntity {

    private String definition;
    /**
     * Read through isEnable(); nothing in this class keeps only one option enabled.
     */
    private boolean enable;
    private boolean isRate;

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isRate() {
        return isRate;
    }

    public void setIsRate(boolean isRate) {
        this.isRate = isRate;
    }
}
