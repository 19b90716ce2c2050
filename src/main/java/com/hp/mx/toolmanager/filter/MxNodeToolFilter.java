package com.hp.mx.toolmanager.filter;

import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class to filter a list of MxTools according to the include
 * filters provided by the tool maintainer.  This one filters according to
 * a node map built from the node list.  For OR filters, the tools are
 * filtered against each node individually, wrapped in an attribute value
 * wrapper, due to the way how the three individual filters for os, hw and
 * protocol are strung together with AND semantics.
 * 
 * This class depends on the MxNodeMap and MxAttributeValueWrapper classes to
 * work properly. Any changes to these classes may affect this one.
 */
public class MxNodeToolFilter {
    /**
     * The tracer name for this class.
     */
    private static final String TRACER_NAME = "MxNodeToolFilter";

    /**
     * The debugging object for this class.
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Optimized data structure to accelerate filtering.
     */
    private MxNodeMap myAttributeMap;
    
    /**
     * The actual list of nodes. We need to keep a reference to this in order to
     * handle OR filters. See below for its use.
     */
    private Collection myNodes;
    
    /**
     * The wrapped version of the list of nodes.  We need this, because for
     * OR filters, we need to walk the list of nodes. If this is null, then no
     * OR tools have been filtered yet. See below.
     */
    private Collection myWrappedNodes;
    
    /**
     * Create a new node filter.
     */
    public MxNodeToolFilter(Collection nodes) {
        // The node map is built once, here, and reused for every tool without OR filters in each
        // later call to filter(). The raw collection is kept only so OR tools can be checked node
        // by node afterwards.
        DEBUG.enter("MxNodeToolFilter(Collection)");
        myNodes = nodes;
        myAttributeMap = new MxNodeMap(myNodes);
        DEBUG.exit("MxNodeToolFilter(Collection)");
    }


    /**
     * Utility method that iterates through the list and applies the filter to
     * each tool.  In addition, it checks if each tool contains or-filters.
     * If there are no or-filters, it can use the optimized filter. If 
     * there are, it needs to filter those against each node separately.
     */
    public List filter(Collection testToolList) {
        DEBUG.enter("filter(Collection)");

        Iterator iterator = testToolList.iterator();
        List passedList = new ArrayList(testToolList.size());
        MxTool tool = null;
        // Tools with OR filters are set aside and added after the loop. The result therefore lists
        // the passing non-OR tools first, in input order, followed by the passing OR tools.
        Collection orTools = new ArrayList(testToolList.size());
        
        while (iterator.hasNext()) {
            try {
                tool = (MxTool)iterator.next();
            } catch (ClassCastException e) {
                // should never happen
                MxAssert.assertTrue(false);
            }
            // collect or-filter tools. We need to treat them individually
            MxToolFilter osFilter = tool.getIncludeOSFilter();
            MxToolFilter hwFilter = tool.getIncludeHardwareFilter();
            MxToolFilter protFilter = tool.getIncludeProtocolFilter();
            // One OR filter among the three is enough to send the tool to per-node checking. A
            // filter counts as OR only when it has more than one OR clause, and a null filter
            // places no restriction.
            if ((osFilter != null && osFilter.isOrFilter()) ||
            (hwFilter != null && hwFilter.isOrFilter()) ||
            (protFilter != null && protFilter.isOrFilter())) {
                orTools.add(tool);
                continue;
            }

            // we can just use the optimized filter.
            DEBUG.log("node map filtering " + tool.getNameString());

            if (passes(
            osFilter, hwFilter, protFilter,
            myAttributeMap) == true) {
                DEBUG.log("Tool " + tool.getNameString() + " passed by filter");
                passedList.add(tool);
            } else {
                DEBUG.log("Tool " + tool.getNameString() + " stopped by filter");
            }
        }
        
        // check for or-filters. If we have some, we need to work with the
        // wrapped node list, and filter based on each node;
        // if we don't have any tools with or-filters, we've already
        // treated the complete list above by the optimized map results.
        if (!orTools.isEmpty()) {
            // Only the passing OR tools are appended. Tools stopped by the per-node check are
            // dropped without a log entry here.
            passedList.addAll(filterOr(orTools));
        }
        DEBUG.exit("filter(Collection)");

        return passedList;
    }


    /**
     * Tests input tools with or-filters against each node individually.
     * A tool passes only if its filters pass for every node.
     */
    private List filterOr(Collection testToolList) {
        DEBUG.enter("filterOr(Collection)");
        List passedList = new ArrayList(testToolList.size());
        
        // lazy construct the wrapped list. At the time when the object was
        // instantiated, it might not be known yet, if we have tools with or
        // filters or not. So, we wrap on demand.
        if (null == myWrappedNodes) {
            // The wrapped list is a snapshot taken on the first OR check. Later calls reuse it,
            // even if the node collection has changed since then.
            wrapNodes();
        }

        // Now, filter the OR tools against the actual nodes. This may be a
        // potential performance problem for large node lists, because we may
        // have to filter every single OR filtered tool against the list.
        // As soon as a node fails the filters, we stop checking that tool.
        Iterator iterator = testToolList.iterator();
        while (iterator.hasNext()) {
            // Starts true, so with an empty node list every OR tool passes.
            boolean passedFilter = true;
            MxTool testTool = (MxTool)iterator.next();
            MxToolFilter osFilter = testTool.getIncludeOSFilter();
            MxToolFilter hwFilter = testTool.getIncludeHardwareFilter();
            MxToolFilter protFilter = testTool.getIncludeProtocolFilter();

            // this may be inefficient, but we have to filter the tool against
            // every single node, until we find one that doesn't match.
            Iterator nodeIterator = myWrappedNodes.iterator();
            while (nodeIterator.hasNext()) {
                passedFilter = passes(
                osFilter, hwFilter, protFilter, 
                (MxAttributeValueWrapper)nodeIterator.next());
                // A single failing node rejects the tool. The remaining nodes are not checked.
                if (passedFilter == false) {
                    DEBUG.log("Tool " + testTool.getNameString() +
                    " stopped by or-filter");
                    break;
                }
            }

            // if the tool passed by the filter for all nodes, we're good.
            if (passedFilter) {
                DEBUG.log("Tool " + testTool.getNameString() +
                " passed by or-filter");
                passedList.add(testTool);
            }
        }
        DEBUG.exit("filterOr(Collection)");

        return passedList;
    }


    /**
     * Common logic to decide if the filters pass or not.
     */
    private boolean passes(
    MxToolFilter osFilter, MxToolFilter hwFilter, MxToolFilter protFilter, 
    MxAttributeValue testAttrs) {
        DEBUG.enter("passes(MxFilter,MxFilter,MxFilter,MxAttributeValueIfc)");
        // A null filter places no restriction, so a tool whose three filters are all null passes.
        // The filters are tried in the order OS, hardware, protocol, and evaluation stops at the
        // first failure.
        boolean passedFilter = true;

        if (osFilter != null) {
            passedFilter = osFilter.passes(testAttrs);
        }
        if (passedFilter == true && hwFilter != null) {
            passedFilter = hwFilter.passes(testAttrs);
        }
        if (passedFilter == true && protFilter != null) {
            passedFilter = protFilter.passes(testAttrs);
        }
        DEBUG.exit("passes(MxFilter,MxFilter,MxFilter,MxAttributeValueIfc)");
        return passedFilter;
    }
    

    /**
     * Create a new list which contains the wrapped elements of the node list.
     * Keep the list internally.
     */
    private void wrapNodes() {
        DEBUG.enter("wrapNodes()");

        Collection wrappednodes = 
        new ArrayList(myNodes.size());
        Iterator i = myNodes.iterator();
        while (i.hasNext()) {
            // Each element must be an MxNode; any other type fails the cast here. The list has the
            // same order as the node collection.
            wrappednodes.add(new MxAttributeValueWrapper((MxNode)i.next()));
        }
        myWrappedNodes = wrappednodes;
        DEBUG.exit("wrapNodes()"); 
    }


}
