package cl.communication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The children of one messaging node, found by their current messaging names.
 */
public class MessagingNodeChildren implements Serializable
{
    private final MessagingNode owner_d;

    private final List children_d = new ArrayList();

    public MessagingNodeChildren(MessagingNode owner)
    {
        owner_d = owner;
    }

    /**
     * Sets the child's parent to the owner, then files the child; a child that refuses the owner
     * as its parent is not filed.
     */
    public void addChild(MessagingNode theChild)
    {
        // The cast throws ClassCastException for a node that is not addressable, so only
        // addressable nodes can be children.
        AddressableNode child = (AddressableNode) theChild;
        child.setParent(owner_d);
        // The parent is checked after setParent, so a child that keeps another parent is not
        // filed. The contains test keeps a child from being filed twice.
        if (child.getMessagingParent() == owner_d && !children_d.contains(child))
            children_d.add(child);
    }

    /**
     * Takes the child out and clears its parent.
     */
    public void removeChild(MessagingNode theChild)
    {
        // The parent is cleared only when the child was filed here, so removing a stranger leaves
        // its parent alone.
        if (children_d.remove(theChild))
            ((AddressableNode) theChild).setParent(null);
    }

    public AddressableNode getChildByName(String theName)
    {
        for (Iterator it = children_d.iterator(); it.hasNext();)
        {
            AddressableNode child = (AddressableNode) it.next();
            // Children without a name never match. When names repeat, the child added first wins.
            if (child.getMessagingName() != null && child.getMessagingName().equals(theName))
                return child;
        }
        return null;
    }

    public Set getChildNames()
    {
        // LinkedHashSet keeps the order of adding and folds repeated names into one entry.
        Set names = new LinkedHashSet();
        for (Iterator it = children_d.iterator(); it.hasNext();)
            names.add(((AddressableNode) it.next()).getMessagingName());
        return names;
    }

    /**
     * Hands the message to every child, in the order they were added.
     */
    public void deliverMessage(MessageObject theMesgObj) throws MessageDeliveryException
    {
        // The loop runs over a copy, so a child may add or remove children during delivery. The
        // first child that throws stops delivery to the rest.
        for (Iterator it = new ArrayList(children_d).iterator(); it.hasNext();)
            ((MessagingNode) it.next()).deliverMessage(theMesgObj);
    }

    /**
     * @return true when the node's parent already holds another child named theName
     */
    public static boolean hasSiblingNameConflicts(AddressableNode node, String theName)
    {
        MessagingNode parent = node.getMessagingParent();
        if (parent == null)
            return false;
        AddressableNode sibling = parent.getChildByName(theName);
        // The node holding the name itself is no conflict. Only the first child with that name is
        // compared.
        return sibling != null && sibling != node;
    }
}
