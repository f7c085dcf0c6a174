package com.lorbelor.exam.model;

import java.io.Serializable;

/**
 * Base of the models that travel as Intent extras.
 */
public class BaseBean implements Serializable {
}
