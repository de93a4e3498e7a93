package cl.communication;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * The messaging names from the root of a messaging tree down to one node, e.g. "1-a/2-b".
 */
public class MessagingAddress implements Serializable
{
    private static final String SEPARATOR = "/";

    private final List names_d;

    private MessagingAddress(List names)
    {
        names_d = names;
    }

    /**
     * Walks up the node's parents while they are addressable nodes.
     */
    public static MessagingAddress getMessagingAddress(AddressableNode node)
    {
        // Calling addFirst while walking upward puts the root's name first: node b under node a
        // gives "a/b".
        LinkedList names = new LinkedList();
        MessagingNode current = node;
        // The walk stops at a null parent or at one that is not addressable, and that parent's
        // name is left out.
        while (current instanceof AddressableNode)
        {
            AddressableNode named = (AddressableNode) current;
            names.addFirst(named.getMessagingName());
            current = named.getMessagingParent();
        }
        return new MessagingAddress(names);
    }

    public String toString()
    {
        return String.join(SEPARATOR, names_d);
    }
}
