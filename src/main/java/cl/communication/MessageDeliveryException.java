package cl.communication;

/**
 * Thrown when a message cannot be delivered to a node.
 */
public class MessageDeliveryException extends Exception
{
    /**
     * Only a message text is carried; no cause is kept.
     */
    public MessageDeliveryException(String message)
    {
        super(message);
    }
}
