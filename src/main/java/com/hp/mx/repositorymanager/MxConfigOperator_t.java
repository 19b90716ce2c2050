package com.hp.mx.repositorymanager;

/**
 * The operations that configure the repository: a first configuration, an
 * update that keeps the stored data, and the removal.
 */
public final class MxConfigOperator_t
{
    private String myName;

    private MxConfigOperator_t(String theName)
    {
        myName = theName;
    }

    /**
     * Return the name of the operation.
     */
    public String toString()
    {
        return myName;
    }

    /** Create the repository; any earlier one and its data are replaced. */
    public static final MxConfigOperator_t OPERATOR_CONFIG   = new MxConfigOperator_t("config");

    /** Bring an existing repository up to date, keeping its data. */
    public static final MxConfigOperator_t OPERATOR_UPDATE   = new MxConfigOperator_t("update");

    /** Remove the repository, its data and its user. */
    public static final MxConfigOperator_t OPERATOR_UNCONFIG = new MxConfigOperator_t("unconfig");
}
