package cl.communication;

import java.util.Set;

/**
 * A node of a messaging tree: it takes messages and holds child nodes, each known by its
 * messaging name.
 */
public interface MessagingNode
{
    /**
     * A delivery failure is a checked exception, so every caller handles it or passes it on.
     */
    public void deliverMessage(MessageObject theMesgObj) throws MessageDeliveryException;

    public void addChild(MessagingNode theChild);

    public void removeChild(MessagingNode theChild);

    /**
     * @return the child of that messaging name, or null
     */
    public AddressableNode getChildByName(String theName);

    /**
     * @return the messaging names of the children
     */
    public Set getChildNames();
}
