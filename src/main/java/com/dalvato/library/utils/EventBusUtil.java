/*
 * Thin static wrappers over the default EventBus instance: subscribers register and unregister
 * themselves, and BusEvent objects are posted either normally or as sticky events.
 */
package com.dalvato.library.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil{

    public static void register(Object subscriber){
        EventBus.getDefault().register(subscriber);
    }

    public static void sendEvent(BusEvent event){
        EventBus.getDefault().post(event);
    }

    public static void unregister(Object subscriber){
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendStickyEvent(BusEvent event){
        EventBus.getDefault().postSticky(event);
    }

}
