/*
 * Carries the texts and action strings of one dialog request and hands them to whatever shows the
 * dialog. It overrides neither getId nor getName, so BaseBean's id field decides equality, and
 * with no id set a dialog bean equals only itself.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * Dialog the web page asks for (JS bridge caShowDialog): texts of the title and buttons, and the
 * actions sent back to the page when a button is pressed. isSingle shows one button only.
 */
public class HintDialogBean extends BaseBean {

    private static final long serialVersionUID = -2399511622017963204L;

    private String title;
    private String content;
    private String confirm;
    private String cancel;
    /**
     * These strings are stored as given and returned unchanged; this class does not interpret
     * them.
     */
    private String confirmAction;
    private String cancelAction;
    private boolean isSingle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getConfirmAction() {
        return confirmAction;
    }

    public void setConfirmAction(String confirmAction) {
        this.confirmAction = confirmAction;
    }

    public String getCancelAction() {
        return cancelAction;
    }

    public void setCancelAction(String cancelAction) {
        this.cancelAction = cancelAction;
    }

    /**
     * The accessor pair is named isIsSingle and setIsSingle, so JavaBeans-style introspection sees
     * a boolean property called isSingle, matching the field name.
     */
    public boolean isIsSingle() {
        return isSingle;
    }

    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    /**
     * Lists every dialog field but none of BaseBean's, so id and selection do not appear in the
     * output.
     */
    @Override
    public String toString() {
        return "HintDialogBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", confirm='" + confirm + '\'' +
                ", cancel='" + cancel + '\'' +
                ", confirmAction='" + confirmAction + '\'' +
                ", cancelAction='" + cancelAction + '\'' +
                ", isSingle=" + isSingle +
                '}';
    }
}
