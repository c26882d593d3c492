package com.ixnetor.common.base;

/**
 * Model for screens that load nothing through a model.
 */
public class NullModel implements BaseModel {
}
