package com.hp.mx.toolmanager.filter;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * A tool's node filter, as the tool XML binder builds it from an include-filter element.
 */
public class MxToolFilterTest
{
    /** An include-filter without node-filter elements: the clone fails validation as empty. */
    @Test
    public void filterWithoutTermsClonesToItself()
    {
        MxToolFilter filter = new MxToolFilter(MxFilterType_t.FILTER_OS);
        assertSame(filter, filter.clone());
    }
}
