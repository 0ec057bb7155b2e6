package com.solbeLio.parent.main.model;

/**
 * Base of the models named for the MQTT channel (DownState); it holds nothing of its own.
 */
public class BaseMQTT {
}
