/*
 * Wraps one boolean flag with a getter and setter; it is false until set.
 */
package com.dorvimex.cameraliving.beans;

/**
 * 直播间开关是否需要提示
 */
public class Prompt {

    private boolean prompt;

    public boolean getPrompt() {
        return prompt;
    }

    public void setPrompt(boolean prompt) {
        this.prompt = prompt;
    }
}
