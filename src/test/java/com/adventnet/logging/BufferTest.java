/*
 * Feeds CyclicBuffer and LinearBuffer through a target handler that records each message it
 * receives, then checks which messages reached the target and in what order.
 */
package com.adventnet.logging;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class BufferTest
{
	/**
	 * Both tests share this field, but JUnit creates a new instance for each test method, so the
	 * list starts empty every time.
	 */
	private final List received = new ArrayList();

	private final Handler target = new Handler()
	{
		public void publish(LogRecord record)
		{
			received.add(record.getMessage());
		}

		public void flush()
		{
		}

		public void close()
		{
		}
	};

	private void publish(Handler buffer, Level level, String message)
	{
		buffer.publish(new LogRecord(level, message));
	}

	@Test
	public void cyclicBufferHandsOnOnlyTheLastRecordsAtThePushLevel()
	{
		CyclicBuffer buffer = new CyclicBuffer(target, 2, Level.SEVERE);
		publish(buffer, Level.INFO, "a");
		publish(buffer, Level.INFO, "b");
		// With size 2 the ring holds only b and c after three INFO records. The SEVERE record d
		// then overwrites b, and the push hands on c and d.
		publish(buffer, Level.INFO, "c");
		assertEquals(0, received.size());
		publish(buffer, Level.SEVERE, "d");
		assertEquals(List.of("c", "d"), received);
	}

	@Test
	public void linearBufferHandsOnEverythingWhenFullOrAtThePushLevel()
	{
		LinearBuffer buffer = new LinearBuffer(target, 2, Level.SEVERE);
		buffer.setLevel(Level.INFO);
		publish(buffer, Level.INFO, "a");
		assertEquals(0, received.size());
		// FINE is below the INFO level set on the buffer, so isLoggable rejects it before it is
		// counted. The record b then fills both slots, and the buffer pushes a and b.
		publish(buffer, Level.FINE, "ignored");
		publish(buffer, Level.INFO, "b");
		assertEquals(List.of("a", "b"), received);
		publish(buffer, Level.INFO, "c");
		publish(buffer, Level.SEVERE, "d");
		// The record d pushes c and d at SEVERE and resets the count; e is only held, because
		// nothing pushes it afterwards.
		publish(buffer, Level.INFO, "e");
		assertEquals(List.of("a", "b", "c", "d"), received);
	}
}
