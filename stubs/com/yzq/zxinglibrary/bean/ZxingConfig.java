/*
 * Stand-in for com.yzq.zxinglibrary.bean.ZxingConfig (yzq's zxing scanner library, not served here):
 * the scanner's options, passed to CaptureActivity as the intent extra "zxingConfig".
 * Colours are colour resource ids (0 = the viewfinder's own colour).
 */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    /** 扫码成功时响铃 */
    private boolean playBeep = true;
    /** 扫码成功时震动 */
    private boolean shake = true;
    /** 也识别条形码（一维码） */
    private boolean decodeBarCode = true;
    /** 整个画面参与识别；false 时只识别扫描框内 */
    private boolean fullScreenScan = true;
    /** 扫描框四角颜色 */
    private int reactColor;
    /** 扫描框边线颜色 */
    private int frameLineColor;
    /** 扫描线颜色 */
    private int scanLineColor;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public int getReactColor() {
        return reactColor;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public int getFrameLineColor() {
        return frameLineColor;
    }

    public void setFrameLineColor(int frameLineColor) {
        this.frameLineColor = frameLineColor;
    }

    public int getScanLineColor() {
        return scanLineColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }
}
