/*
 * Holds an upload result as three Strings (Success, Message, ImagesId) with plain accessors and a
 * toString that prints all three.
 */
package com.torsatix.nmtx.entity;

public class UpLoadImagesMode {
	private String Success;
	private String Message;
	private String ImagesId;

	public UpLoadImagesMode() {
		super();
	}

	public UpLoadImagesMode(String success, String message, String imagesId) {
		super();
		Success = success;
		Message = message;
		ImagesId = imagesId;
	}

	public String getSuccess() {
		return Success;
	}

	public void setSuccess(String success) {
		Success = success;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getImagesId() {
		return ImagesId;
	}

	public void setImagesId(String imagesId) {
		ImagesId = imagesId;
	}

	/**
	 * Builds the text by string concatenation, so a null field prints as the word null instead of
	 * throwing.
	 */
	@Override
	public String toString() {
		return "UpLoadImagesMode [Success=" + Success + ", Message=" + Message + ", ImagesId=" + ImagesId + "]";
	}

}
