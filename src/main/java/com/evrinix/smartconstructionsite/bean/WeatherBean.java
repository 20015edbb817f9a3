/*
 * Plain holder of one city's current weather, with no logic.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * Current weather of a city: its name, the temperature (wendu) and the health hint (ganmao).
 */
public class WeatherBean extends BaseBean {

    private static final long serialVersionUID = -8770134905251628804L;

    private String city;
    /**
     * The temperature is kept as text rather than a number, so it is shown as received, and any
     * arithmetic on it needs parsing first.
     */
    private String wendu;
    private String ganmao;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWendu() {
        return wendu;
    }

    public void setWendu(String wendu) {
        this.wendu = wendu;
    }

    public String getGanmao() {
        return ganmao;
    }

    public void setGanmao(String ganmao) {
        this.ganmao = ganmao;
    }

    @Override
    public String toString() {
        return "WeatherBean{" +
                "city='" + city + '\'' +
                ", wendu='" + wendu + '\'' +
                ", ganmao='" + ganmao + '\'' +
                '}';
    }
}
