/*
 * Appends each written text to the given StringBuffer, which the caller keeps and reads.
 */
package app.util;

/**
 * Collects dumped text in a StringBuffer.
 */
public class StringBufferSink
	{
	public final StringBuffer buffer;

	public StringBufferSink(StringBuffer buffer)
		{
		this.buffer = buffer;
		}

	public void write(String text)
		{
		buffer.append(text);
		}
	}
