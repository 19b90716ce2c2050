package com.hp.mx.nodegroupmanager;

import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeManager;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxDuplicateObjectException;
import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxInvalidObjectException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectManager;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.object.MxUndefinedObjectException;
import com.hp.mx.repositorymanager.MxPersistentDataException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 
 * The MxNodeGroupManager provides the interface to all CRUD operations related 
 * to node groups managed by the system.
 */
public class MxNodeGroupManager extends MxObjectManager
{    
    
    private final static String TRACER_NAME = 
        "MxNodeGroupManager";
    private static MxTracer DEBUG = 
        new MxTracer(TRACER_NAME);

    /***
     * The system's default MxNodeGroupManager instance.
     */
    private static MxNodeGroupManager ourNodeGroupManager;
    /***
     * The system's default MxNodeManager.
     */
    private static MxNodeManager ourNodeManager; 
    /***
     * The initial cache size for the MxNodeGroup cache.
     */
    private static final int INITIAL_CACHE_SIZE = 10;    
    
    
    
    /**
     * Cons the MxNodeGroupManager and make sure that initialization 
     * completes properly.
     * 
     * @throws MxObjectPersistenceException
     */
    private MxNodeGroupManager()
        throws MxObjectPersistenceException
    {
        super();
        initialize();        
    }
    
    
    
    /**
     * This method ensures that the MxNodeGroupManager completes its 
     * initialization
     * 
     * @throws MxObjectPersistenceException
     */
    private void initialize()
        throws MxObjectPersistenceException
    {
        DEBUG.enter("initialize()");
        
        try
        {
            // The cache is loaded before ourNodeManager is looked up. Both must succeed before any
            // read, because readFromCache and every node ID resolution go through ourNodeManager.
            initializeCache();
        }
        catch (MxObjectPersistenceException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("initialize()");
            throw e;
        }

        try
        {
            // ourNodeManager is static and is set again on each construction. With the singleton
            // in getDefaultManager, that happens once, unless an earlier construction failed.
            ourNodeManager = MxNodeManager.getDefaultManager();
        }
        catch(MxObjectPersistenceException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("initialize()");
            throw e;
        }        
        
        DEBUG.exit("initialize()");        
    }
    
    
    
    /**
     * This method initializes the MxNodeGroup cache.
     * 
     * @throws MxNodeGroupPersistenceException  if a problem is encountered accessing the repository
     */
    private void initializeCache()
        throws MxNodeGroupPersistenceException
    {
        DEBUG.enter("initializeCache()");        
        try
        {
            // Repository failures come back as MxNodeGroupPersistenceException with no object
            // name, so callers see the node group type rather than the generic repository error.
            super.initialize(new MxNodeGroup(), INITIAL_CACHE_SIZE);
        }
        catch (MxPersistentDataException e)
        {
            MxNodeGroupPersistenceException re = 
                new MxNodeGroupPersistenceException(e, 0);
            DEBUG.exception(re);
            DEBUG.exit("initializeCache()");
            throw re;
        }
        DEBUG.exit("initializeCache()");        
    }
    
    /***
     * The MxNodeGroupManager is a singleton, so this method should be used to
     * obtain the default instance. 
     * 
     * @return the default MxNodeGroupManager instance
     * @throws MxObjectPersistenceException  if the system configuration file is 
     * missing, defective, or inconsistent with the repository. 
     */
    public synchronized static MxNodeGroupManager getDefaultManager()
        throws MxObjectPersistenceException
    {
        DEBUG.enter("getDefaultManager()");
        // Creation is lazy and holds the class lock, so concurrent first calls build only one
        // manager.
        if (ourNodeGroupManager == null)
        {
            try
            {
                ourNodeGroupManager = new MxNodeGroupManager();
            }
            catch (MxObjectPersistenceException e)
            {
                // The field stays null so that the next call tries construction again instead of
                // keeping the failure.
                ourNodeGroupManager = null;
                DEBUG.exit("getDefaultManager()");
                throw e;
            }    
        }    
        DEBUG.exit("getDefaultManager()");
        return ourNodeGroupManager;
    }
    
    

    /**
     * This method returns a list of MxObjectIDs for the targetObjects that are 
     * a part of the node group defined by the specified MxObjectID.
     * 
     * @param id  the MxObjectID of the node group
     * @param targetObjects  a collection of MxObjectIDs of nodes
     * @return a list of MxObjectIDs for node that are in the node group
     * @throws MxUndefinedNodeGroupException  if a node group is not registered under the specified MxObjectID
     */
    protected List contains(MxObjectID id, Collection targetObjects)
        throws MxUndefinedNodeGroupException
    {
        DEBUG.enter("contains(MxObjectID,Collection)");
        List ids = new ArrayList();
        Set myObjectIDs;
        
        try
        {
            // readFromCache returns members refreshed to the nodes' current object IDs. Targets
            // must be in that form to match.
            MxNodeGroup myNodeGroup = readFromCache(id);
            myObjectIDs = myNodeGroup.getMemberObjectList();
        }
        catch(MxUndefinedNodeGroupException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("contains(MxObjectID,Collection)");
            throw e;
        }
        
        // The result keeps the order of targetObjects and repeats an ID as often as it appears
        // there. An empty collection gives an empty list.
        Iterator i = targetObjects.iterator();
        
        while(i.hasNext())
        {
            MxObjectID current = (MxObjectID)i.next();
            
            if (myObjectIDs.contains(current))
            {
                ids.add(current);
            }
        }
        DEBUG.exit("contains(MxObjectID,Collection)");
        return ids;
    }



    /**
     * This method currently gives the same result as contains.
     * 
     * @param id    the MxObjectID of the node group
     * @param targetObjects    a collection of MxObjectIDs of nodes
     * @return a list of the MxObjectIDs for nodes that are in the node group
     * @throws MxUndefinedNodeGroupException    if a node group is not registered under the specified MxObjectID
     */
    protected List containsInTree(MxObjectID id, Collection targetObjects)
		throws MxUndefinedNodeGroupException
    {
        DEBUG.enter("containsInTree(MxObjectID,Collection)");
        List ids = null;

        try
        {
			ids = contains(id, targetObjects);
        }
        catch(MxUndefinedNodeGroupException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("containsInTree(MxObjectID,Collection)");
            throw e;
        }

        DEBUG.exit("containsInTree(MxObjectID,Collection)");
        return ids;
    }



    /**
     * This method returns a list of all MxNodeGroup objects in the system.
     * 
     * @return a list of MxNodeGroup objects
     */
    public List listObjects()
    {
        DEBUG.enter("listObjects()");
        List nodeGroupIDs = super.listObjectIDs();
        List nodeGroups = new ArrayList(nodeGroupIDs.size());  
        
        for(int lcv = 0; lcv < nodeGroupIDs.size(); lcv++)
        {
            MxObjectID nodeGroupID = (MxObjectID)nodeGroupIDs.get(lcv);

            MxNodeGroup group = null;
            // A group removed between listing its ID and reading it is skipped, so one missing
            // group does not fail the whole listing.
            try
            {
                group = readFromCache(nodeGroupID);
                nodeGroups.add(group);
            } 
            catch (MxUndefinedNodeGroupException e)
            {
                continue;
            }
        }
        
        DEBUG.exit("listObjects()");        
        return nodeGroups;
    }

    
    
    /**
     * This method returns a List of the node groups with the IDs contained within
     * the collection.
     * 
     * @param ids   a collection of IDs of node groups
     * @return a list of MxNodeGroup objects associated with the specified IDs
     */
    public List listObjects(Collection ids)
    {
        DEBUG.enter("listObjects(Collection)");
        MxAssert.assertTrue(ids != null);
        List result = new ArrayList();
        MxNodeGroup temp;
        Iterator i;
        List tids = super.listObjectIDs();
        // Copying into a HashSet drops duplicate IDs, so each group is returned once. The result
        // follows the set's order, not the caller's.
        Set idDups = new HashSet(ids);
        
        i = idDups.iterator();
        while (i.hasNext())
        {
            MxObjectID id = (MxObjectID)i.next();
            // IDs that are not registered are skipped without an exception. The empty catch covers
            // a group removed between this check and the read.
            if (tids.contains(id)) 
            {
                try
                {
                    temp = read(id);
                    result.add((MxNodeGroup)temp.clone());
                }
                catch (MxUndefinedNodeGroupException e)
                {
                }
            }
        }
        DEBUG.exit("listObjects(Collection)");
        return result;
    }



    /**
     * This method returns a collection of MxObjectID for node groups 
     * containing all the nodes that are in the nodeIDs. 
     * 
     * @param  nodeObjectNameOrIDs  a list of MxObjectIDs for interesting nodes
     * @return  a list of MxObjectIDs for node groups that contain 
     *          the specified nodes.
     */
    public synchronized List listByMemberNodes(Collection nodeObjectNameOrIDs)
    {
        DEBUG.enter("listByMemberNodes(Collection)");

        List nodeGroupIDs = new ArrayList();

        /** First Resolve the nodes into a List of MxObjectIDs.  **/
        List nodeIDs = resolveNodeIDList( nodeObjectNameOrIDs);

        List ids = listObjectIDs();
        
        Iterator i = ids.iterator();
        while(i.hasNext())
        {
            try
            {
                MxObjectID current = (MxObjectID)i.next();
    
                // A group matches only if it holds as many of the resolved IDs as the caller
                // passed entries. Any entry that resolves to no node lowers the count that can be
                // reached, so then no group matches. An empty collection matches every group,
                // since 0 == 0.
                if (contains(current, nodeIDs).size() == nodeObjectNameOrIDs.size())
                {
                    nodeGroupIDs.add(current);
                }
            }
            catch(MxUndefinedNodeGroupException e)
            {
                DEBUG.exception(e);
                // The ID was just returned by listObjectIDs, so an undefined group here is not
                // expected and is raised as an assertion failure.
                MxAssert.assertTrue(false);
            }
        }
        
        DEBUG.exit("listByMemberNodes(Collection)");
        return nodeGroupIDs;
    }   
    
    
    
    /**
     * This method simply returns the ObjectID for the node passed in.
     * 
     * @param nodeID  the ObjectID of the node in question
     * @return the ObjectID of the node
     */
    private MxObjectID resolveNodeObjectID(MxObjectID nodeID)
        throws MxUndefinedNodeException
    {
        // This replaces the given ID with the one the node itself holds. Callers rely on
        // MxUndefinedNodeException when the node is unknown.
        return ourNodeManager.read(nodeID).getObjectID();            
    }

    
    
    /**
     * This method returns a collection of MxObjectID for node groups 
     * containing all the nodes that are in the ids; it currently gives
     * the same result as listByMemberNodes.
     * 
     * @param  ids  a list of MxObjectIDs for interesting nodes
     * @return  a list of MxObjectIDs for node groups that contain 
     *          the specified nodes.
     */
    public List listByTreeMemberNodes(Collection ids)
    {
        DEBUG.enter("listByTreeMemberNodes(Collection)");
        List result = listByMemberNodes(ids);   
        
        DEBUG.exit("listByTreeMemberNodes(Collection)");
        return result;
    }
    
    
    
    /**
     * This method attempts to read a node group from the cache using the ID 
     * provided. If the ID is not found or points to nothing, a
     * MxUndefinedNodeGroupException is thrown.
     * 
     * @param id  the object id of the node group to read.
     * @return the MxNodeGroup
     * @throws MxUndefinedNodeGroupException  if missing node group
     */
    protected MxNodeGroup readFromCache(MxObjectID id)
        throws MxUndefinedNodeGroupException
    {
        DEBUG.enter("readFromCache(MxObjectID)");

        MxNodeGroup nodeGroup = null;
        // A missing ID may either throw from readObject or return null. Both cases are reported as
        // MxUndefinedNodeGroupException carrying id.logString().
        try
        {
            nodeGroup = (MxNodeGroup)super.readObject(id);
        }
        catch (MxUndefinedObjectException e)
        {
            DEBUG.exception(e);
            MxUndefinedNodeGroupException unge = 
                new MxUndefinedNodeGroupException(id.logString());
            DEBUG.exit("readFromCache(MxObjectID)");
            throw unge;
        }
        
        if(nodeGroup == null)
        {
            MxUndefinedNodeGroupException unge = 
                new MxUndefinedNodeGroupException(id.logString());
            DEBUG.exception(unge);
            DEBUG.exit("readFromCache(MxObjectID)");
            throw unge;
        }            

        Set memberObjectList = nodeGroup.getMemberObjectList();
        List invalidOIDs = new ArrayList();
        
        // collect the member nodes found in the node cache and drop their stored IDs.
        Iterator iter = memberObjectList.iterator();
        while(iter.hasNext())
        {
            MxObjectID currentID = (MxObjectID) iter.next();
            MxGUID guid = currentID.getGUID();
            DEBUG.log("The object GUID is: " + guid ); 
            // Nodes are looked up by GUID, so a member stored under an outdated object ID still
            // finds its node. Members whose node is not found, or whose node has no object ID,
            // stay as stored.
            MxNode n = (MxNode)ourNodeManager.readObject(guid);
            if(n != null)
            {
                if(n.getObjectID() == null)
                {
                    DEBUG.log("Member object's object id is null.");
                }
                else
                {
                    // The node, not the ID, is kept so that its current object ID is read when
                    // re-adding. The stored entry is dropped through the iterator, which removes
                    // it without breaking the loop.
                    invalidOIDs.add(n);
                    iter.remove();
                }
            }
            else
            {
                DEBUG.log("Member node object was not found in the cache.");
            }
        }

        // insert the current object IDs of the nodes we've seen into the node group
        int invalidOIDsSize = invalidOIDs.size();

        // Re-adding waits until after the loop, because adding to the set while iterating over it
        // would break the iteration. Example: stored ID A for a node that now holds ID B is
        // removed above, and B is added here.
        for(int i=0; i<invalidOIDsSize; i++)
        {
            nodeGroup.addMemberObject(((MxNode)invalidOIDs.get(i)).getObjectID());
        }
        
        // The changes above are made to the object readObject returned. The caller gets a clone of
        // it.
        nodeGroup = (MxNodeGroup)nodeGroup.clone();
        
        DEBUG.exit("readFromCache(MxObjectID)");
        return nodeGroup;
    }    



    /**
     * This method returns a copy of the node group registered under the 
     * specified ID.
     * 
     * @param id  the object id of the node group to read.
     * @return a copy of the MxNodeGroup with the specified id
     * @throws MxUndefinedNodeGroupException  if there isn't a node group registered under the passed
     * object identifier
     */
    public MxNodeGroup read(MxObjectID id)
        throws MxUndefinedNodeGroupException
    {
        DEBUG.enter("read(MxObjectID)");
        MxNodeGroup result;
        
        try
        {
            result = readFromCache(id);
        }
        catch(MxUndefinedNodeGroupException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("read(MxObjectID)");
            throw e;
        }    
        
        DEBUG.exit("read(MxObjectID)");
        return result;
    }    
    
    
    /**
     * This method returns a list of the member object IDs of a node group.
     * 
     * @param  id   the object id of the node group to return
     * @return  a list of the member object IDs of the node group
     * @throws MxUndefinedNodeGroupException    if the node group ID is invalid
     */
    public List listTreeMemberNodes(MxObjectID id)
        throws MxUndefinedNodeGroupException
    {
        DEBUG.enter("listTreeMemberNodes(MxObjectID)");

        ArrayList objectIDs = null;
        MxNodeGroup nodeGroup = null;

        try
        {
            nodeGroup = readFromCache(id);
            // The members are copied into a new list, so the caller can change the list without
            // touching the group.
            objectIDs = new ArrayList(nodeGroup.getMemberObjectList());
            
        }
        catch (MxUndefinedNodeGroupException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("listTreeMemberNodes(MxObjectID)");
            throw e;
        }
        
        DEBUG.exit("listTreeMemberNodes(MxObjectID)");
        return objectIDs;
    }


    
    
    /**
     * This method returns a list of MxObjectIDS for all non-empty node groups
     * whose members are all among the nodes in the nodeList.
     * 
     * @param nodeList  a collection of node IDs
     * @return list of node group IDs for the matching groups
     */
    public List getGroupsContainingNodes(Collection nodeList)
    {
        DEBUG.enter("getGroupsContainingNodes(Collection)");
        MxAssert.assertTrue(nodeList != null);
                
        List result = new ArrayList();
        List nodeGroups;
        MxNodeGroup group;
        Iterator i; 

        // This is the List of all nodeOIDs associated with the nodeList passed in.
        List nodeOIDs = resolveNodeIDList(nodeList);

        // listObjects reads each group through readFromCache, so members are compared as current
        // node object IDs.
        nodeGroups = listObjects();
        
        i = nodeGroups.iterator();
        while (i.hasNext())
        {
            group = (MxNodeGroup)i.next();
            
            Collection neighbors = group.getMemberObjectList();
            
            // containsAll on an empty collection is always true, so the size check keeps empty
            // groups from matching every input. A group matches when all its members are among the
            // resolved nodes, even if it holds fewer nodes than were given.
            if ((neighbors.size() > 0) && nodeOIDs.containsAll(neighbors)) {
                result.add(group.getObjectID());
            }
        }
        
        DEBUG.exit("getGroupsContainingNodes(Collection)");
        return result;
    }
    
        

    /**
     * This method is used to validate the information in the MxNodeGroup and
     * resolve its member IDs to the IDs of the nodes.
     * 
     * @param theNodeGroup  the node group to be validated
     * @throws MxInvalidNodeGroupException  if theNodeGroup is malformed
     */
    private void validateNodeGroup(MxNodeGroup theNodeGroup)
        throws MxInvalidNodeGroupException, MxUndefinedNodeException
    {
        DEBUG.enter("validateNodeGroup(MxNodeGroup)");
        try
        {
            // Structural checks come first. Member resolution runs only on a group that passed
            // them.
            theNodeGroup.validate();
        }
        catch (MxInvalidNodeGroupException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("validateNodeGroup(MxNodeGroup)");
            throw e;            
        }
        Set ids = theNodeGroup.getMemberObjectList();
        
        List nodeIDs = new ArrayList(ids.size());
        Iterator i = ids.iterator();
        
        while(i.hasNext())
        {
            MxObjectID id = (MxObjectID)i.next();
            MxObjectID result = null;
            
            try
            {
                result = resolveNodeObjectID(id);
            }
            catch(MxUndefinedNodeException e)
            {
                // A member that does not resolve to a node is kept as given instead of failing the
                // add or modify, so this step never throws MxUndefinedNodeException.
                result = id;
            }
            nodeIDs.add(result);
        }
        
        // The member set is replaced wholesale with the resolved IDs, in iteration order.
        theNodeGroup.setMemberObjects(nodeIDs);
        
        DEBUG.exit("validateNodeGroup(MxNodeGroup)");        
    }
    


    /**
     * This method adds a node group to the repository.
     * 
     * @param theNodeGroup  the node group to add to the repository
     * @throws MxNodeGroupPersistenceException  if an error occurs 
     * accessing the repository
     * @throws MxInvalidNodeGroupException  if the node group is malformed
     * @throws MxDuplicateNodeGroupException  if the node group is a duplicate
     * @throws MxUndefinedNodeException  if one of the element in the node group
     * is undefined
     */
    public synchronized void add(MxNodeGroup theNodeGroup)
        throws MxNodeGroupPersistenceException, 
               MxInvalidNodeGroupException, 
               MxDuplicateNodeGroupException,
                 MxUndefinedNodeException
    {
        DEBUG.enter("add(MxNodeGroup)");
        // The name is captured here for the duplicate message.
        MxNodeGroupName name = theNodeGroup.getName();
        // Validation rewrites member IDs, so it works on a clone. The caller's object stays
        // unchanged, and the clone is what gets stored.
        MxNodeGroup nodeGroup = (MxNodeGroup)theNodeGroup.clone();
        
        try
        {
            validateNodeGroup(nodeGroup);
            super.add(nodeGroup);
        }
        catch (MxInvalidNodeGroupException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("add(MxNodeGroup)");
            throw e;
        }
        catch(MxUndefinedNodeException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("add(MxNodeGroup)");            
            throw e;
        }
        catch (MxDuplicateObjectException e)
        {
            MxDuplicateNodeGroupException dnge = 
                new MxDuplicateNodeGroupException(name.toString());
            DEBUG.exception(dnge);
            DEBUG.exit("add(MxNodeGroup)");            
            throw dnge;
        }
        catch (MxPersistentDataException e)
        {
            MxNodeGroupPersistenceException re = 
                new MxNodeGroupPersistenceException(e, 
                                               3,
                                               nodeGroup.getName().toString());
            DEBUG.exception(re);
            DEBUG.exit("add(MxNodeGroup)");            
            throw re;
        }
        DEBUG.exit("add(MxNodeGroup)");        
    }    

    
    
    /**
     * This method updates the node group based on the parameter given.
     * 
     * @param theNodeGroup the node group to modify in the repository
     * @throws MxNodeGroupPersistenceException  if there is trouble accessing the 
     * repository
     * @throws MxInvalidNodeGroupException  if the node group is malformed
     * @throws MxUndefinedNodeGroupException  if the node group is missing in the 
     * repository
     * @throws MxUndefinedNodeException  if one of the nodes can't be resolved
     */
    public synchronized void modify(MxNodeGroup theNodeGroup)
        throws MxNodeGroupPersistenceException, 
               MxInvalidNodeGroupException, 
                 MxUndefinedNodeGroupException,
                 MxUndefinedNodeException
    {
        DEBUG.enter("modify(MxNodeGroup)");
        // The group is cloned for the same reason as in add: validation rewrites member IDs.
        MxNodeGroup nodeGroup = (MxNodeGroup)theNodeGroup.clone();
        
        try
        {
            validateNodeGroup(nodeGroup);
            super.modify(nodeGroup);
        }
        catch (MxInvalidNodeGroupException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("modify(MxNodeGroup)");
            throw e;
        }
        catch (MxInvalidObjectException e)
        {
            // The base manager's MxInvalidObjectException becomes a node group exception without
            // its details.
            MxInvalidNodeGroupException ingex = new MxInvalidNodeGroupException(); 
            DEBUG.exception(ingex);
            DEBUG.exit("modify(MxNodeGroup)");
            throw ingex;
        }
        catch(MxUndefinedNodeException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("modify(MxNodeGroup)");            
            throw e;
        }
        catch (MxUndefinedObjectException e)
        {
            // The message uses the caller's group name, not an object ID.
            MxUndefinedNodeGroupException unge = 
                new MxUndefinedNodeGroupException(theNodeGroup.getName().toString());
            DEBUG.exception(unge);
            DEBUG.exit("modify(MxNodeGroup)");            
            throw unge;
        }
        catch (MxPersistentDataException e)
        {
            MxNodeGroupPersistenceException re = 
                new MxNodeGroupPersistenceException(e, 
                                                4,
                                                nodeGroup.getName().toString());
            DEBUG.exception(re);
            DEBUG.exit("modify(MxNodeGroup)");            
            throw re;
        }
        DEBUG.exit("modify(MxNodeGroup)");        
    }      

    
    /**
     * This method adds the node to an existing group.
     * 
     * @param nodeObjectNameOrID  the ID of the node to add.  Must align to a single Node.
     * @param groupID  the ID of the node group to add the node to.
     * @throws MxNodeGroupPersistenceException  if a persistence error occurs
     * @throws MxInvalidNodeGroupException  if the group is invalid.
     * @throws MxUndefinedNodeGroupException  if the node group ids is not defined.
     * @throws MxUndefinedNodeException  if the node is not defined
     */
    public synchronized void addNodeToNodeGroup(MxObjectID nodeObjectNameOrID, MxObjectID groupID)
        throws MxNodeGroupPersistenceException, 
               MxInvalidNodeGroupException, MxUndefinedNodeGroupException,
               MxUndefinedNodeException
    {
        DEBUG.enter("addNodeToNodeGroup(MxObjectID,MxObjectID)");
        MxAssert.assertTrue(nodeObjectNameOrID != null);
        MxAssert.assertTrue(groupID != null);
        
        DEBUG.log("Adding node: " + nodeObjectNameOrID.logString() + " to node group: " + 
            groupID.logString());

        try
        {
            // read already returns a copy. The changed group is stored through modify, which
            // validates and resolves all members again. modify locks the same monitor, and Java
            // locks are reentrant, so the nested call does not block.
            MxNodeGroup myNodeGroup = (MxNodeGroup)read(groupID).clone();
            // The node's own object ID is stored, not the ID the caller passed. An unknown node
            // stops the call before anything is changed.
            myNodeGroup.addMemberObject(resolveNodeObjectID(nodeObjectNameOrID));
            modify(myNodeGroup);            
        }
        catch(MxInvalidNodeGroupException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("addNodeToNodeGroup(MxObjectID,MxObjectID)");
            throw e;
        }
        catch(MxUndefinedNodeException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("addNodeToNodeGroup(MxObjectID,MxObjectID)");
            throw e;
        }
        DEBUG.exit("addNodeToNodeGroup(MxObjectID,MxObjectID)");        
    }    

    
    
    /**
     * This method removes the node from an existing group.
     * 
     * @param id  the ID of the node to remove
     * @param groupID  the ID of the node group to remove the node from.
     * @throws MxNodeGroupPersistenceException  if a persistence error occurs
     * @throws MxInvalidNodeGroupException  if the group is invalid.
     * @throws MxUndefinedNodeGroupException  if the node group ids is not defined.
     * @throws MxUndefinedNodeException  if the node is not defined
     */
    public synchronized void removeNodeFromNodeGroup(MxObjectID id,
                                                     MxObjectID groupID)
        throws MxNodeGroupPersistenceException, 
               MxInvalidNodeGroupException, MxUndefinedNodeGroupException,
                 MxUndefinedNodeException
    {
        DEBUG.enter("removeNodeFromNodeGroup(MxObjectID,MxObjectID)");        
        MxAssert.assertTrue(id != null);
        MxAssert.assertTrue(groupID != null);
        
        DEBUG.log("Removing node: " + id.logString() + " from node group: " + 
               groupID.logString());
        
        try
        {
            MxNodeGroup myNodeGroup = (MxNodeGroup)read(groupID).clone();
            // Removal uses the node's resolved ID, which is the form that add and modify store.
            myNodeGroup.removeMemberObject(resolveNodeObjectID(id));
            modify(myNodeGroup);
        }
        catch(MxInvalidNodeGroupException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("removeNodeFromNodeGroup(MxObjectID,MxObjectID)");
            throw e;
        }
        catch(MxUndefinedNodeException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("removeNodeFromNodeGroup(MxObjectID,MxObjectID)");
            throw e;
        }    
        DEBUG.exit("removeNodeFromNodeGroup(MxObjectID,MxObjectID)");
    } 

    // Remove the node from all node groups it is a member of.
    public void removeNodeFromNodeGroups(MxObjectID nodeObjectNameOrID) 
        throws MxNodeGroupPersistenceException
    {
        // This method takes no lock itself. listByMemberNodes and modify each lock, so groups can
        // change between finding and modifying them; the catches below skip groups that vanish.
        DEBUG.enter("removeNodeFromNodeGroups(MxObjectID)");
        MxAssert.assertTrue(nodeObjectNameOrID != null);
        
        MxNodeGroup current = null;
        MxNodeGroup temp = null;        
        
        // Gather up node group IDs so that we can just use other calls
        // which will provide all the needed locking.
  
        MxObjectID theNodeID = null;
        MxObjectID nodeID = null;
        try 
        {
            nodeID = resolveNodeObjectID(nodeObjectNameOrID);
        } catch (MxUndefinedNodeException e1) {
            // An unknown node is in no group; nothing to do.
            DEBUG.exit("removeNodeFromNodeGroups(MxObjectID)");
            return;
        }
        
        theNodeID = nodeID;
        List nodes = new ArrayList();
        nodes.add(theNodeID);
        
        // With a one-element list, listByMemberNodes returns the groups that contain this node.
        Collection ids = listByMemberNodes(nodes);
        int nodeGroupSetSize = ids.size();

        String msg = "numNodeGroups: " + nodeGroupSetSize;
        DEBUG.log(msg);
        
        Iterator i = ids.iterator();
        while(i.hasNext())
        {
            // A persistence error from modify is not caught. It ends the loop with the earlier
            // groups already changed.
            try
            {
                MxObjectID currId = (MxObjectID)i.next();
                MxNodeGroup currGroup;
                
                // Read the current group from the cache of groups...
                currGroup = (MxNodeGroup)super.readObject(currId);
                String msg2 = "Removing node: " + 
                                theNodeID.getObjectName().toString() + 
                                " from node group: " + 
                                currGroup.getName();
                DEBUG.log(msg2);
                // Remove the node from it...
                MxNodeGroup myNodeGroup = (MxNodeGroup)currGroup.clone();
                myNodeGroup.removeMemberObject(theNodeID);
                
                // Modify it by calling modify
                modify(myNodeGroup);          
            }
            catch(MxUndefinedNodeGroupException e1)
            {
                // no-op
            }
            catch(MxUndefinedNodeException e2)
            {
            }
            catch (MxUndefinedObjectException e3)
            {}
            catch (MxInvalidNodeGroupException e4)
            {
            }
        }
        
        DEBUG.exit("removeNodeFromNodeGroups(MxObjectID)");
    }    
    
    
    
    /***
     * This method deletes a node group given the ID of the node group.
     * 
     * @param id  the ID of the node group to delete
     * @throws MxNodeGroupPersistenceException  if there is a problem accessing the repository
     * @throws MxUndefinedNodeGroupException  if the node group id is undefined.
     */
    public synchronized void delete(MxObjectID id)
        throws MxNodeGroupPersistenceException,
            MxUndefinedNodeGroupException
    {
        DEBUG.enter("delete(MxObjectID)");
        try
        {
       	    // Undefined IDs and repository failures are turned into node group exceptions, both
       	    // named by id.logString().
       	    super.remove(id);
        }
        catch (MxUndefinedObjectException e)
        {
            MxUndefinedNodeGroupException unge = new MxUndefinedNodeGroupException(id.logString());
            DEBUG.exception(unge);
            DEBUG.exit("delete(MxObjectID)");
            throw unge;
        }
        catch(MxPersistentDataException e)
        {
            MxNodeGroupPersistenceException re = 
                new MxNodeGroupPersistenceException(e, 
                                                5,
                                                id.logString());
            DEBUG.exception(re);            
            DEBUG.exit("delete(MxObjectID)");            
            throw re;
        }
    }
 
    // Resolves the given node IDs to the object IDs of the matching nodes.
    private List resolveNodeIDList(Collection nodeList) 
    {     
        // This is the List of all nodeOIDs associated with the nodeList passed in.
        List nodeOIDs = new ArrayList();
        
        // The result holds one object ID per node the node manager returns, so it can be shorter
        // than nodeList, and its order follows the node manager's result.
        Iterator i = ourNodeManager.listObjectsByID(nodeList).iterator();
        
        MxNode iteratorNode = null;

        while(i.hasNext())
        {
            iteratorNode = (MxNode)i.next();
            
            nodeOIDs.add(iteratorNode.getObjectID());
        }        
        return nodeOIDs;
    }
    
    
    // Resolves the given node names to the object IDs of the matching nodes.
    private List convertNodeNameListToObjectIDList(Collection nodeNames) 
    {     
        // This is the List of all nodeOIDs associated with the nodeNames passed in.
        List nodeOIDs = new ArrayList();
        
        Iterator i = ourNodeManager.listObjectsByName(nodeNames).iterator();
        MxNode iteratorNode = null;
        while(i.hasNext())
        {
            iteratorNode = (MxNode)i.next();
            nodeOIDs.add(iteratorNode.getObjectID());
        }
      
        return nodeOIDs;
    }    
    

}
