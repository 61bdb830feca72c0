// Stand-in for the Easemob chat SDK 2.x: a chat event with its data (the EMMessage for a new message).
package com.easemob;

public class EMNotifierEvent {

	public enum Event {
		EventNewMessage, EventNewCMDMessage, EventReadAck, EventOfflineMessage
	}

	private final Event event;
	private final Object data;

	public EMNotifierEvent(Event event, Object data) {
		this.event = event;
		this.data = data;
	}

	public Event getEvent() {
		return event;
	}

	public Object getData() {
		return data;
	}
}
