// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

public interface MessageNode
{
	int getId();
	ChatMessageType getType();
	String getName();
	void setName(String name);
	String getSender();
	void setSender(String sender);
	String getValue();
	void setValue(String value);
	String getRuneLiteFormatMessage();
	void setRuneLiteFormatMessage(String formatMessage);
	int getTimestamp();
	void setTimestamp(int timestamp);
}
