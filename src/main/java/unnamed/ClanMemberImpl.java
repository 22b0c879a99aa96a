/*
 * Presents one clan member as a ClanMember view onto shared ClanChatSettings data. Name, rank and
 * join date are read from parallel arrays at a fixed index each time, not copied. Equality and
 * hashing use only name and rank, so views of different slots that hold the same name and rank
 * compare equal.
 */
package unnamed;

import java.time.LocalDate;

import net.runelite.api.clan.ClanMember;
import net.runelite.api.clan.ClanRank;

public class ClanMemberImpl implements ClanMember
{
	public final ClanChatSettings clanData;
	public final int memberIndex;

	@Override
	public String toString()
	{
		return "ClanMemberImpl(getName=" + getName() + ", getRank=" + getRank() + ")";
	}

	@Override
	public int hashCode()
	{
		final int prime = 59;
		int result = 1;
		String name = getName();
		result = result * prime + (name == null ? 43 : name.hashCode());
		ClanRank rank = getRank();
		return result * prime + (rank == null ? 43 : rank.hashCode());
	}

	@Override
	public LocalDate getJoinDate()
	{
		// The stored value is a day count with an offset; adding 11745 before ofEpochDay gives the
		// date, so a stored 0 becomes epoch day 11745.
		return LocalDate.ofEpochDay(clanData.intValues[memberIndex] + 11745);
	}

	public boolean canEqual(Object o)
	{
		return o instanceof ClanMemberImpl;
	}

	@Override
	public String getName()
	{
		return this.clanData.getNames()[memberIndex];
	}

	@Override
	public ClanRank getRank()
	{
		// The raw rank is converted on every call, so the result follows any later change to the
		// ranks array.
		return client.toClanRank(this.clanData.getRanks()[memberIndex]);
	}

	public static void shutdownExecutor(SecureRandomLoader holder)
	{
		holder.executor.shutdown();
		// The field is cleared after shutdown so the holder no longer refers to the stopped
		// executor.
		holder.executor = null;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
		{
			return true;
		}
		if (!(o instanceof ClanMemberImpl))
		{
			return false;
		}
		ClanMemberImpl other = (ClanMemberImpl) o;
		// The reverse canEqual check keeps equality symmetric if a subclass narrows canEqual.
		if (!other.canEqual(this))
		{
			return false;
		}
		String name = getName();
		String otherName = other.getName();
		if (name == null ? otherName != null : !name.equals(otherName))
		{
			return false;
		}
		ClanRank rank = getRank();
		ClanRank otherRank = other.getRank();
		if (rank == null ? otherRank != null : !rank.equals(otherRank))
		{
			return false;
		}
		return true;
	}

	public ClanMemberImpl(ClanChatSettings clanData, int memberIndex)
	{
		this.clanData = clanData;
		this.memberIndex = memberIndex;
	}
}
