package com.hp.mx.taskmanager;

/**
 * A target whose values a parameterized string is bound to. The values
 * themselves are read through {@link MxParamStringFacade}.
 */
public interface MxParamStringTarget
{
}
