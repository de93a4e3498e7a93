package cl.communication;

/**
 * A messaging node with a name and a parent, so that it can be found by its address.
 */
public interface AddressableNode extends MessagingNode
{
    public MessagingNode getMessagingParent();

    /**
     * A null parent detaches the node; MessagingNodeChildren.removeChild passes null.
     */
    public void setParent(MessagingNode theParent);

    public void setMessagingName(String theName);

    public String getMessagingName();

    public MessagingAddress getMessagingAddress();
}
