/*
 * Part of the stand-in for the RongCloud IM client: the content of a message.
 */
package io.rong.imlib.model;

public abstract class MessageContent {
}
