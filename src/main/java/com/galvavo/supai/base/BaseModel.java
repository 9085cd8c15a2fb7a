/*
 * Serializable base for model classes; adds only a fixed serialVersionUID.
 */
package com.galvavo.supai.base;

import java.io.Serializable;

public class BaseModel implements Serializable{
	/**
	 * model超类，需要序列化
	 */
	private static final long serialVersionUID = 1047049862992454564L;

}
