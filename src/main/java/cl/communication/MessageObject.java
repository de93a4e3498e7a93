package cl.communication;

import java.io.Serializable;

/**
 * A message delivered through a messaging tree, carrying its content.
 */
public class MessageObject implements Serializable
{
    /**
     * The content is kept as given. Serializing the message needs the content itself to be
     * Serializable.
     */
    private final Object content_d;

    public MessageObject(Object content)
    {
        content_d = content;
    }

    public Object getContent()
    {
        return content_d;
    }
}
