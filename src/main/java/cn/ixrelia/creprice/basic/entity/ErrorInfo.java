package cn.ixrelia.creprice.basic.entity;

import android.content.Context;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错误信息类
 * 
 */
public class ErrorInfo implements Serializable {

	/**
	 * Fixed at 1 so serialized instances stay readable while the field set is unchanged; adding or
	 * removing fields without care can break deserialization of stored copies.
	 */
	private static final long serialVersionUID = 1L;
	private int code;
	private String message;
	private Error error;
	private String detail;
	/**
	 * JSONObject is not Serializable, so detailInfo is transient and written as its JSON text.
	 */
	private transient JSONObject detailInfo = null;

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @return the detail
	 */
	public String getDetail() {
		return detail;
	}

	public JSONObject getDetailInfo() {
		return detailInfo;
	}

	/**
	 * @return the error
	 */
	public Error getError() {
		return error;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * @param detail
	 *            the detail to set
	 */
	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setDetailInfo(JSONObject detailInfo) {
		this.detailInfo = detailInfo;
	}

	/**
	 * @param error
	 *            the error to set
	 */
	public void setError(Error error) {
		this.error = error;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Empty body: calling this has no effect on the context or on any field.
	 */
	public void checkToken(Context context) {
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeObject(detailInfo == null ? null : detailInfo.toString());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		String json;
		try {
			json = (String) in.readObject();
		} catch (OptionalDataException e) {
			json = null;
		}
		try {
			detailInfo = json == null ? null : new JSONObject(json);
		} catch (JSONException e) {
			throw new InvalidObjectException(e.getMessage());
		}
	}
}
