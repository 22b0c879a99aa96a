package unnamed;

public class ChunkedStream {

	public static final int BLOCK_SIZE = 512;
	public static final int MAX_SIZE = 32768;
	public static final int MAX_RETRIES = 10;
	static final int OP_SKIP = 4;
	static final int SLOT_COUNT = 8;
	static final int OP_DELAY = 3;
	public static int speed;
	static final int MAX_QUEUE = 200;
	static IndexedSource sharedContext;
	public int readPos;
	public int[] buffer;
	public int capacity;
	int position;
	int budget;
	int writeOffset;
	boolean dirty;
	int budgetLimit;
	int pendingCount;
	BaseSampler owner;
	BaseSampler[] bucketTails;
	int pendingBlocks;

	public void onBeforeFill(int value) throws Exception {
	}

	long retryDeadline = (long)0;

	static final int SLOT_MASK = 67;
	BaseSampler[] buckets;
	long nextFlush;
	public final synchronized void setOwner(BaseSampler owner, int guard) {
		try {
			this.owner = owner;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ao.az(" + ')');
		}
	}

	long lastTick = Clock.nowMillis((short)134) * -5056571057394204677L;

	public final synchronized void fillBuffer(int guard) {
		try {
			if(null == this.buffer) {
				if(guard == -930898849) {
					throw new IllegalStateException();
				}

				return;
			}

			long now = Clock.nowMillis((short)134);

			try {
				if(0L != this.retryDeadline * -6611141581354215707L) {
					if(guard == -930898849) {
						throw new IllegalStateException();
					}

					if(now < -6611141581354215707L * this.retryDeadline) {
						if(guard == -930898849) {
							throw new IllegalStateException();
						}

						return;
					}

					this.onResize(395815829 * this.capacity, 1435711990);
					this.retryDeadline = (long)0;
					this.dirty = true;
				}

				int written = this.availableBytes((byte)80);
				if(-1231063793 * this.position - written > pendingCount * -1119945539) {
					this.pendingCount = -1173889387 * (-1231063793 * this.position - written);
				}

				int target = 1221617769 * this.readPos + 761033989 * this.writeOffset;
				if(target + BLOCK_SIZE > 32768) {
					if(guard == -930898849) {
						return;
					}

					target = 32256;
				}

				if(BLOCK_SIZE + target > 395815829 * this.capacity) {
					if(guard == -930898849) {
						throw new IllegalStateException();
					}

					this.capacity -= 1054936064;
					if(395815829 * this.capacity > 32768) {
						if(guard == -930898849) {
							return;
						}

						this.capacity = 601784320;
					}

					this.onStall(1003336709);
					this.onResize(this.capacity * 395815829, 610961479);
					written = 0;
					this.dirty = true;
					if(target + BLOCK_SIZE > this.capacity * 395815829) {
						if(guard == -930898849) {
							throw new IllegalStateException();
						}

						target = this.capacity * 395815829 - BLOCK_SIZE;
						this.writeOffset = -2069950515 * (target - 1221617769 * this.readPos);
					}
				}

				for(; written < target; written += BLOCK_SIZE) {
					if(guard == -930898849) {
						throw new IllegalStateException();
					}

					this.flushBlock(this.buffer, BLOCK_SIZE);
					this.onBlockWritten();
				}

				if(now > 1257581724694124817L * this.nextFlush) {
					if(guard == -930898849) {
						return;
					}

					if(!this.dirty) {
						if(-1119945539 * this.pendingCount == 0) {
							if(guard == -930898849) {
								throw new IllegalStateException();
							}

							if(0 == -1180038547 * this.pendingBlocks) {
								this.onStall(-66533433);
								this.retryDeadline = (2000L + now) * -4307090121447868691L;
								return;
							}
						}

						this.writeOffset = Math.min(pendingBlocks * -1180038547, pendingCount * -1119945539) * -2069950515;
						this.pendingBlocks = pendingCount * 2030979473;
					} else {
						this.dirty = false;
					}

					this.pendingCount = 0;
					this.nextFlush = (2000L + now) * -423362398426007567L;
				}

				this.position = written * -895952401;
			} catch (Exception e) {
				this.onStall(-1578438864);
				this.retryDeadline = (now + 2000L) * -4307090121447868691L;
			}

			try {
				if(now > lastTick * 8355586976594916147L + 500000L) {
					if(guard == -930898849) {
						throw new IllegalStateException();
					}

					now = lastTick * 8355586976594916147L;
				}

				while(now > 8355586976594916147L * this.lastTick + 5000L) {
					if(guard == -930898849) {
						throw new IllegalStateException();
					}

					this.discardBytes(BLOCK_SIZE, 1840347047);
					this.lastTick += (long)(512000 / (-1937673539 * speed)) * -5056571057394204677L;
				}
			} catch (Exception e) {
				this.lastTick = now * -5056571057394204677L;
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ao.av(" + ')');
		}
	}

	final void consumeBudget(int amount) {
		this.budget -= amount * 496138539;
		if(this.budget * -710509181 < 0) {
			this.budget = 0;
		}

		if(null != this.owner) {
			this.owner.skipMono(amount);
		}

	}

	public void onResize(int size, int guard) throws Exception {
		try {
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ao.al(" + ')');
		}
	}

	static final int IDLE_TOKEN = 286331153;
	public final synchronized void scheduleFlush(int guard) {
		try {
			this.dirty = true;
			try {
				this.onIdle((byte)7);
			} catch (Exception e) {
				this.onStall(2049791422);
				this.retryDeadline = (Clock.nowMillis((short)134) + 2000L) * -4307090121447868691L;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ao.ah(" + ')');
		}

	}

	public final synchronized void closeStream(int guard) {
		try {
			if(null != ParamBlock.sharedDecoder) {
				boolean allClosed = true;

				for(int slot = 0; slot < 2; ++slot) {
					if(guard == -250949181) {
						return;
					}

					if(ParamBlock.sharedDecoder.channels[slot] == this) {
						ParamBlock.sharedDecoder.channels[slot] = null;
					}

					if(null != ParamBlock.sharedDecoder.channels[slot]) {
						allClosed = false;
					}
				}

				if(allClosed) {
					if(guard == -250949181) {
						throw new IllegalStateException();
					}

					ScoreComparator.scheduler.shutdownNow();
					ScoreComparator.scheduler = null;
					ParamBlock.sharedDecoder = null;
				}
			}

			this.onStall(-1609523354);
			this.buffer = null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ao.aw(" + ')');
		}

	}

	static final void clearChain(BaseSampler sampler) {
		sampler.enabled = false;
		if(null != sampler.listener) {
			sampler.listener.flags = 0;
		}

		for(BaseSampler child = sampler.copyState(); null != child; child = sampler.clone()) {
			LongStringField.resetTree(child, -1052960615);
		}

	}

	final void flushBlock(int[] samples, int count) {
		int length = count;
		if(TimeoutUtil.enabled) {
			length = count << 1;
		}

		ArrayUtil2.clear(samples, 0, length);
		this.budget -= count * 496138539;
		if(this.owner != null && -710509181 * this.budget <= 0) {
			this.budget += 496138539 * ((speed * -1937673539 >> 4));
			LongStringField.resetTree(this.owner, -1052960615);
			this.enqueueNode(this.owner, this.owner.getBlue(), 1645274242);
			int mixed = 0;
			int pendingMask = 255;
			int level = 7;

			// Drain the buckets level by level until all are empty or the sample budget is spent
			scan:
			while(pendingMask != 0) {
				int bucket;
				int depth;
				if(level < 0) {
					bucket = level & 3;
					depth = -(level >> 2);
				} else {
					bucket = level;
					depth = 0;
				}

				int bits = pendingMask >>> bucket & 286331153;

				walk:
				while(true) {
					if(0 == bits) {
						--level;
						continue scan;
					}

					if((bits & 1) != 0) {
						pendingMask &= ~(1 << bucket);
						BaseSampler previous = null;
						BaseSampler node = this.buckets[bucket];

						while(node != null) {
							BaseModel model = node.listener;
							if(model != null && model.flags > depth) {
								pendingMask |= 1 << bucket;
								previous = node;
								node = node.next2;
							} else {
								node.enabled = true;
								int sampleCount = node.getSampleCount();
								mixed += sampleCount;
								if(null != model) {
									model.flags += sampleCount;
								}

								if(mixed >= 1770166069 * this.budgetLimit) {
									break walk;
								}

								BaseSampler child = node.copyState();
								if(child != null) {
									int nodeOffset = node.offset;

									for(; child != null; child = node.clone()) {
										this.enqueueNode(child, nodeOffset * child.getBlue() >> 8, 663321498);
									}
								}

								BaseSampler nextNode = node.next2;
								node.next2 = null;
								if(previous == null) {
									this.buckets[bucket] = nextNode;
								} else {
									previous.next2 = nextNode;
								}

								if(nextNode == null) {
									this.bucketTails[bucket] = previous;
								}

								node = nextNode;
							}
						}
					}

					bucket += 4;
					++depth;
					bits >>>= 4;
				}

				break;
			}

			for(int slot = 0; slot < 8; ++slot) {
				BaseSampler current = this.buckets[slot];

				BaseSampler following;
				for(this.bucketTails[slot] = this.buckets[slot] = null; current != null; current = following) {
					following = current.next2;
					current.next2 = null;
				}
			}
		}

		if(-710509181 * this.budget < 0) {
			this.budget = 0;
		}

		if(this.owner != null) {
			this.owner.fillSamples(samples, 0, count);
		}

		this.lastTick = Clock.nowMillis((short)134) * -5056571057394204677L;
	}

	final void enqueueNode(BaseSampler node, int offset, int guard) {
		try {
			int bucket = offset >> 5;
			BaseSampler tail = this.bucketTails[bucket];
			if(null == tail) {
				if(guard <= -507581641) {
					throw new IllegalStateException();
				}

				this.buckets[bucket] = node;
			} else {
				tail.next2 = node;
			}

			this.bucketTails[bucket] = node;
			node.offset = offset;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ao.ar(" + ')');
		}
	}

	final void flushBlockGamma(int[] samples, int count) {
		int length = count;
		if(TimeoutUtil.enabled) {
			length = count << 1;
		}

		ArrayUtil2.clear(samples, 0, length);
		this.budget -= count * 496138539;
		if(this.owner != null && -710509181 * this.budget <= 0) {
			this.budget += 496138539 * ((speed * 764417654 >> 4));
			LongStringField.resetTree(this.owner, -1052960615);
			this.enqueueNode(this.owner, this.owner.getBlue(), 289365880);
			int mixed = 0;
			int pendingMask = -297177410;
			int level = 7;

			scan:
			while(pendingMask != 0) {
				int bucket;
				int depth;
				if(level < 0) {
					bucket = level & 3;
					depth = -(level >> 2);
				} else {
					bucket = level;
					depth = 0;
				}

				int bits = pendingMask >>> bucket & 286331153;

				walk:
				while(true) {
					if(0 == bits) {
						--level;
						continue scan;
					}

					if((bits & 1) != 0) {
						pendingMask &= ~(1 << bucket);
						BaseSampler previous = null;
						BaseSampler node = this.buckets[bucket];

						while(node != null) {
							BaseModel model = node.listener;
							if(model != null && model.flags > depth) {
								pendingMask |= 1 << bucket;
								previous = node;
								node = node.next2;
							} else {
								node.enabled = true;
								int sampleCount = node.getSampleCount();
								mixed += sampleCount;
								if(null != model) {
									model.flags += sampleCount;
								}

								if(mixed >= 1770166069 * this.budgetLimit) {
									break walk;
								}

								BaseSampler child = node.copyState();
								if(child != null) {
									int nodeOffset = node.offset;

									for(; child != null; child = node.clone()) {
										this.enqueueNode(child, nodeOffset * child.getBlue() >> 8, 32139647);
									}
								}

								BaseSampler nextNode = node.next2;
								node.next2 = null;
								if(previous == null) {
									this.buckets[bucket] = nextNode;
								} else {
									previous.next2 = nextNode;
								}

								if(nextNode == null) {
									this.bucketTails[bucket] = previous;
								}

								node = nextNode;
							}
						}
					}

					bucket += 4;
					++depth;
					bits >>>= 4;
				}

				break;
			}

			for(int slot = 0; slot < 8; ++slot) {
				BaseSampler current = this.buckets[slot];

				BaseSampler following;
				for(this.bucketTails[slot] = this.buckets[slot] = null; current != null; current = following) {
					following = current.next2;
					current.next2 = null;
				}
			}
		}

		if(-1429176281 * this.budget < 0) {
			this.budget = 0;
		}

		if(this.owner != null) {
			this.owner.fillSamples(samples, 0, count);
		}

		this.lastTick = Clock.nowMillis((short)134) * -5056571057394204677L;
	}

	public final synchronized void reset() {
		if(null != ParamBlock.sharedDecoder) {
			boolean allClosed = true;

			for(int slot = 0; slot < 2; ++slot) {
				if(ParamBlock.sharedDecoder.channels[slot] == this) {
					ParamBlock.sharedDecoder.channels[slot] = null;
				}

				if(null != ParamBlock.sharedDecoder.channels[slot]) {
					allClosed = false;
				}
			}

			if(allClosed) {
				ScoreComparator.scheduler.shutdownNow();
				ScoreComparator.scheduler = null;
				ParamBlock.sharedDecoder = null;
			}
		}

		this.onStall(954391634);
		this.buffer = null;
	}

	static final void drainChain(BaseSampler sampler) {
		sampler.enabled = false;
		if(null != sampler.listener) {
			sampler.listener.flags = 0;
		}

		for(BaseSampler child = sampler.copyState(); null != child; child = sampler.clone()) {
			LongStringField.resetTree(child, -1052960615);
		}

	}

	static final void releaseChain(BaseSampler sampler) {
		sampler.enabled = false;
		if(null != sampler.listener) {
			sampler.listener.flags = 0;
		}

		for(BaseSampler child = sampler.copyState(); null != child; child = sampler.clone()) {
			LongStringField.resetTree(child, -1052960615);
		}

	}

	public final void markDirty(int guard) {
		try {
			this.dirty = true;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ao.ae(" + ')');
		}
	}

	protected void onPrepare() throws Exception {
	}

	protected void onBlockWritten() throws Exception {
		try {
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ao.ax(" + ')');
		}
	}

	public final synchronized void pump() {
		if(null == this.buffer) {
			return;
		}

		long now = Clock.nowMillis((short)134);

		try {
			if(0L != this.retryDeadline * -6611141581354215707L) {
				if(now < -6611141581354215707L * this.retryDeadline) {
					return;
				}

				this.onResize(395815829 * this.capacity, 1347528436);
				this.retryDeadline = (long)0;
				this.dirty = true;
			}

			int written = this.availableBytes((byte)100);
			if(-1231063793 * this.position - written > -1119945539 * this.pendingCount) {
				this.pendingCount = -1173889387 * (-1231063793 * this.position - written);
			}

			int target = 1221617769 * this.readPos + 761033989 * this.writeOffset;
			if(target + BLOCK_SIZE > 32768) {
				target = 32256;
			}

			if(BLOCK_SIZE + target > 395815829 * this.capacity) {
				this.capacity -= 1054936064;
				if(395815829 * this.capacity > 32768) {
					this.capacity = 601784320;
				}

				this.onStall(1366833480);
				this.onResize(this.capacity * 395815829, 1440098063);
				written = 0;
				this.dirty = true;
				if(target + BLOCK_SIZE > this.capacity * 395815829) {
					target = this.capacity * 395815829 - BLOCK_SIZE;
					this.writeOffset = -2069950515 * (target - 1221617769 * this.readPos);
				}
			}

			for(; written < target; written += BLOCK_SIZE) {
				this.flushBlock(this.buffer, BLOCK_SIZE);
				this.onBlockWritten();
			}

			if(now > 1257581724694124817L * this.nextFlush) {
				if(!this.dirty) {
					if(-1119945539 * this.pendingCount == 0 && 0 == -1180038547 * this.pendingBlocks) {
						this.onStall(561380780);
						this.retryDeadline = (2000L + now) * -4307090121447868691L;
						return;
					}

					this.writeOffset = Math.min(pendingBlocks * -1180038547, pendingCount * -1119945539) * -2069950515;
					this.pendingBlocks = pendingCount * 2030979473;
				} else {
					this.dirty = false;
				}

				this.pendingCount = 0;
				this.nextFlush = (2000L + now) * -423362398426007567L;
			}

			this.position = written * -895952401;
		} catch (Exception e) {
			this.onStall(-1918369720);
			this.retryDeadline = (now + 2000L) * -4307090121447868691L;
		}

		try {
			if(now > lastTick * 8355586976594916147L + 500000L) {
				now = lastTick * 8355586976594916147L;
			}

			while(now > 8355586976594916147L * this.lastTick + 5000L) {
				this.discardBytes(BLOCK_SIZE, 1840347047);
				this.lastTick += (long)(512000 / (-1937673539 * speed)) * -5056571057394204677L;
			}
		} catch (Exception e) {
			this.lastTick = now * -5056571057394204677L;
		}

	}

	public final synchronized void pumpFast() {
		if(null == this.buffer) {
			return;
		}

		long now = Clock.nowMillis((short)134);

		try {
			if(0L != this.retryDeadline * -6611141581354215707L) {
				if(now < -6611141581354215707L * this.retryDeadline) {
					return;
				}

				this.onResize(-1378392920 * this.capacity, 923733250);
				this.retryDeadline = (long)0;
				this.dirty = true;
			}

			int written = this.availableBytes((byte)46);
			if(-1231063793 * this.position - written > 1191397404 * this.pendingCount) {
				this.pendingCount = 782447772 * (-1231063793 * this.position - written);
			}

			int target = 1221617769 * this.readPos + -252421266 * this.writeOffset;
			if(target + -49309829 > -2098484172) {
				target = 1249179260;
			}

			if(BLOCK_SIZE + target > -1302130271 * this.capacity) {
				this.capacity -= 1013249209;
				if(-1809960173 * this.capacity > 32768) {
					this.capacity = 1595892892;
				}

				this.onStall(-2133054212);
				this.onResize(this.capacity * 395815829, 1958409037);
				written = 0;
				this.dirty = true;
				if(target + -1148739214 > this.capacity * 727987212) {
					target = this.capacity * 395815829 - BLOCK_SIZE;
					this.writeOffset = -2069950515 * (target - 1221617769 * this.readPos);
				}
			}

			for(; written < target; written += BLOCK_SIZE) {
				this.flushBlock(this.buffer, 1035803161);
				this.onBlockWritten();
			}

			if(now > 1257581724694124817L * this.nextFlush) {
				if(!this.dirty) {
					if(-1119945539 * this.pendingCount == 0 && 0 == -514588018 * this.pendingBlocks) {
						this.onStall(1561313313);
						this.retryDeadline = (2000L + now) * -4307090121447868691L;
						return;
					}

					this.writeOffset = Math.min(pendingBlocks * -1180038547, pendingCount * -1119945539) * -1840358738;
					this.pendingBlocks = pendingCount * 2030979473;
				} else {
					this.dirty = false;
				}

				this.pendingCount = 0;
				this.nextFlush = (2000L + now) * -423362398426007567L;
			}

			this.position = written * 1607709491;
		} catch (Exception e) {
			this.onStall(-937769838);
			this.retryDeadline = (now + 2000L) * -4307090121447868691L;
		}

		try {
			if(now > lastTick * 8355586976594916147L + 500000L) {
				now = lastTick * 8355586976594916147L;
			}

			while(now > 8355586976594916147L * this.lastTick + 5000L) {
				this.discardBytes(BLOCK_SIZE, 1840347047);
				this.lastTick += (long)(968672588 / (-1306576416 * speed)) * -5056571057394204677L;
			}
		} catch (Exception e) {
			this.lastTick = now * -5056571057394204677L;
		}

	}

	public void onFlushed(int value) throws Exception {
	}

	public final synchronized void pumpSlow() {
		if(null == this.buffer) {
			return;
		}

		long now = Clock.nowMillis((short)134);

		try {
			if(0L != this.retryDeadline * -6611141581354215707L) {
				if(now < -6611141581354215707L * this.retryDeadline) {
					return;
				}

				this.onResize(395815829 * this.capacity, -1379636447);
				this.retryDeadline = (long)0;
				this.dirty = true;
			}

			int written = this.availableBytes((byte)116);
			if(-1231063793 * this.position - written > -1119945539 * this.pendingCount) {
				this.pendingCount = -1173889387 * (-1231063793 * this.position - written);
			}

			int target = 1221617769 * this.readPos + 761033989 * this.writeOffset;
			if(target + BLOCK_SIZE > 32768) {
				target = 32256;
			}

			if(BLOCK_SIZE + target > 395815829 * this.capacity) {
				this.capacity -= 1054936064;
				if(395815829 * this.capacity > 32768) {
					this.capacity = 601784320;
				}

				this.onStall(1955704777);
				this.onResize(this.capacity * 395815829, -1724535685);
				written = 0;
				this.dirty = true;
				if(target + BLOCK_SIZE > this.capacity * 395815829) {
					target = this.capacity * 395815829 - BLOCK_SIZE;
					this.writeOffset = -2069950515 * (target - 1221617769 * this.readPos);
				}
			}

			for(; written < target; written += BLOCK_SIZE) {
				this.flushBlock(this.buffer, BLOCK_SIZE);
				this.onBlockWritten();
			}

			if(now > 1257581724694124817L * this.nextFlush) {
				if(!this.dirty) {
					if(-1119945539 * this.pendingCount == 0 && 0 == -1180038547 * this.pendingBlocks) {
						this.onStall(493447413);
						this.retryDeadline = (2000L + now) * -4307090121447868691L;
						return;
					}

					this.writeOffset = Math.min(pendingBlocks * -1180038547, pendingCount * -1119945539) * -2069950515;
					this.pendingBlocks = pendingCount * 2030979473;
				} else {
					this.dirty = false;
				}

				this.pendingCount = 0;
				this.nextFlush = (2000L + now) * -423362398426007567L;
			}

			this.position = written * -895952401;
		} catch (Exception e) {
			this.onStall(-1719805426);
			this.retryDeadline = (now + 2000L) * -4307090121447868691L;
		}

		try {
			if(now > lastTick * 8355586976594916147L + 500000L) {
				now = lastTick * 8355586976594916147L;
			}

			while(now > 8355586976594916147L * this.lastTick + 5000L) {
				this.discardBytes(BLOCK_SIZE, 1840347047);
				this.lastTick += (long)(512000 / (-1937673539 * speed)) * -5056571057394204677L;
			}
		} catch (Exception e) {
			this.lastTick = now * -5056571057394204677L;
		}

	}

	public final void markDirtyNow() {
		this.dirty = true;
	}

	public final synchronized void restartIdle() {
		this.dirty = true;
		try {
			this.onIdle((byte)7);
		} catch (Exception e) {
			this.onStall(-1201786056);
			this.retryDeadline = (Clock.nowMillis((short)134) + 2000L) * -4307090121447868691L;
		}

	}

	public final synchronized void restartIdleAlt() {
		this.dirty = true;
		try {
			this.onIdle((byte)7);
		} catch (Exception e) {
			this.onStall(695554438);
			this.retryDeadline = (Clock.nowMillis((short)134) + 2000L) * -4307090121447868691L;
		}

	}

	public final synchronized void restartIdleBeta() {
		this.dirty = true;
		try {
			this.onIdle((byte)7);
		} catch (Exception e) {
			this.onStall(-242777345);
			this.retryDeadline = (Clock.nowMillis((short)134) + 2000L) * -4307090121447868691L;
		}

	}

	public static boolean isActive(Coordinate coordinate) {
		return -1 != coordinate.plane * 1846813669;
	}

	public final synchronized void restartIdleGamma() {
		this.dirty = true;
		try {
			this.onIdle((byte)7);
		} catch (Exception e) {
			this.onStall(-1138779015);
			this.retryDeadline = (Clock.nowMillis((short)134) + 2000L) * -4307090121447868691L;
		}

	}

	protected void onFinish() throws Exception {
	}

	public ChunkedStream() {
		this.pendingCount = 0;
		this.pendingBlocks = 0;
		this.position = 0;
		this.nextFlush = (long)0;
		this.dirty = true;
		this.budget = 0;
		this.budgetLimit = -884448352;
		this.buckets = new BaseSampler[8];
		this.bucketTails = new BaseSampler[8];
	}

	protected void onDispose() throws Exception {
	}

	protected int availableBytes(byte guard) throws Exception {
		try {
			return this.capacity * 395815829;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ao.au(" + ')');
		}
	}

	protected void onShutdown() throws Exception {
	}

	static void setContext(Facing facing, int guard) {
		try {
			if(facing == client.facing) {
				if(guard >= -1069531008) {
					throw new IllegalStateException();
				}
			} else {
				client.facing = facing;
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ao.aq(" + ')');
		}
	}

	protected void onStall(int guard) {
		try {
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ao.an(" + ')');
		}
	}

	protected void onIdle(byte guard) throws Exception {
		try {
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ao.aa(" + ')');
		}
	}

	protected int availableCapacity() throws Exception {
		return this.capacity * 395815829;
	}

	final void consumeBudgetAlt(int amount) {
		this.budget -= amount * 496138539;
		if(this.budget * -710509181 < 0) {
			this.budget = 0;
		}

		if(null != this.owner) {
			this.owner.skipMono(amount);
		}

	}

	final void flushBlockAlt(int[] samples, int count) {
		int length = count;
		if(TimeoutUtil.enabled) {
			length = count << 1;
		}

		ArrayUtil2.clear(samples, 0, length);
		this.budget -= count * 542956679;
		if(this.owner != null && -728131834 * this.budget <= 0) {
			this.budget += 496138539 * ((speed * -330246308 >> 4));
			LongStringField.resetTree(this.owner, -1052960615);
			this.enqueueNode(this.owner, this.owner.getBlue(), -467605405);
			int mixed = 0;
			int pendingMask = 1529441830;
			int level = 7;

			scan:
			while(pendingMask != 0) {
				int bucket;
				int depth;
				if(level < 0) {
					bucket = level & 3;
					depth = -(level >> 2);
				} else {
					bucket = level;
					depth = 0;
				}

				int bits = pendingMask >>> bucket & 286331153;

				walk:
				while(true) {
					if(0 == bits) {
						--level;
						continue scan;
					}

					if((bits & 1) != 0) {
						pendingMask &= ~(1 << bucket);
						BaseSampler previous = null;
						BaseSampler node = this.buckets[bucket];

						while(node != null) {
							BaseModel model = node.listener;
							if(model != null && model.flags > depth) {
								pendingMask |= 1 << bucket;
								previous = node;
								node = node.next2;
							} else {
								node.enabled = true;
								int sampleCount = node.getSampleCount();
								mixed += sampleCount;
								if(null != model) {
									model.flags += sampleCount;
								}

								if(mixed >= 1770166069 * this.budgetLimit) {
									break walk;
								}

								BaseSampler child = node.copyState();
								if(child != null) {
									int nodeOffset = node.offset;

									for(; child != null; child = node.clone()) {
										this.enqueueNode(child, nodeOffset * child.getBlue() >> 8, 1458447632);
									}
								}

								BaseSampler nextNode = node.next2;
								node.next2 = null;
								if(previous == null) {
									this.buckets[bucket] = nextNode;
								} else {
									previous.next2 = nextNode;
								}

								if(nextNode == null) {
									this.bucketTails[bucket] = previous;
								}

								node = nextNode;
							}
						}
					}

					bucket += 4;
					++depth;
					bits >>>= 4;
				}

				break;
			}

			for(int slot = 0; slot < 8; ++slot) {
				BaseSampler current = this.buckets[slot];

				BaseSampler following;
				for(this.bucketTails[slot] = this.buckets[slot] = null; current != null; current = following) {
					following = current.next2;
					current.next2 = null;
				}
			}
		}

		if(-710509181 * this.budget < 0) {
			this.budget = 0;
		}

		if(this.owner != null) {
			this.owner.fillSamples(samples, 0, count);
		}

		this.lastTick = Clock.nowMillis((short)134) * -5056571057394204677L;
	}

	public final synchronized void setOwnerNow(BaseSampler owner) {
		this.owner = owner;
	}

	final void flushBlockBeta(int[] samples, int count) {
		int length = count;
		if(TimeoutUtil.enabled) {
			length = count << 1;
		}

		ArrayUtil2.clear(samples, 0, length);
		this.budget -= count * 496138539;
		if(this.owner != null && -710509181 * this.budget <= 0) {
			this.budget += 496138539 * ((speed * -1937673539 >> 4));
			LongStringField.resetTree(this.owner, -1052960615);
			this.enqueueNode(this.owner, this.owner.getBlue(), 524236988);
			int mixed = 0;
			int pendingMask = 255;
			int level = 7;

			scan:
			while(pendingMask != 0) {
				int bucket;
				int depth;
				if(level < 0) {
					bucket = level & 3;
					depth = -(level >> 2);
				} else {
					bucket = level;
					depth = 0;
				}

				int bits = pendingMask >>> bucket & 286331153;

				walk:
				while(true) {
					if(0 == bits) {
						--level;
						continue scan;
					}

					if((bits & 1) != 0) {
						pendingMask &= ~(1 << bucket);
						BaseSampler previous = null;
						BaseSampler node = this.buckets[bucket];

						while(node != null) {
							BaseModel model = node.listener;
							if(model != null && model.flags > depth) {
								pendingMask |= 1 << bucket;
								previous = node;
								node = node.next2;
							} else {
								node.enabled = true;
								int sampleCount = node.getSampleCount();
								mixed += sampleCount;
								if(null != model) {
									model.flags += sampleCount;
								}

								if(mixed >= 1770166069 * this.budgetLimit) {
									break walk;
								}

								BaseSampler child = node.copyState();
								if(child != null) {
									int nodeOffset = node.offset;

									for(; child != null; child = node.clone()) {
										this.enqueueNode(child, nodeOffset * child.getBlue() >> 8, 50616442);
									}
								}

								BaseSampler nextNode = node.next2;
								node.next2 = null;
								if(previous == null) {
									this.buckets[bucket] = nextNode;
								} else {
									previous.next2 = nextNode;
								}

								if(nextNode == null) {
									this.bucketTails[bucket] = previous;
								}

								node = nextNode;
							}
						}
					}

					bucket += 4;
					++depth;
					bits >>>= 4;
				}

				break;
			}

			for(int slot = 0; slot < 8; ++slot) {
				BaseSampler current = this.buckets[slot];

				BaseSampler following;
				for(this.bucketTails[slot] = this.buckets[slot] = null; current != null; current = following) {
					following = current.next2;
					current.next2 = null;
				}
			}
		}

		if(-710509181 * this.budget < 0) {
			this.budget = 0;
		}

		if(this.owner != null) {
			this.owner.fillSamples(samples, 0, count);
		}

		this.lastTick = Clock.nowMillis((short)134) * -5056571057394204677L;
	}

	final void appendNode(BaseSampler node, int offset) {
		int bucket = offset >> 5;
		BaseSampler tail = this.bucketTails[bucket];
		if(null == tail) {
			this.buckets[bucket] = node;
		} else {
			tail.next2 = node;
		}

		this.bucketTails[bucket] = node;
		node.offset = offset;
	}

	final void appendNodeAlt(BaseSampler node, int offset) {
		int bucket = offset >> 5;
		BaseSampler tail = this.bucketTails[bucket];
		if(null == tail) {
			this.buckets[bucket] = node;
		} else {
			tail.next2 = node;
		}

		this.bucketTails[bucket] = node;
		node.offset = offset;
	}

	public void onOpenFlush() throws Exception {
	}

	public final synchronized void setOwnerSync(BaseSampler owner) {
		this.owner = owner;
	}

	public void onWait(int value) throws Exception {
	}

	public final synchronized void pumpAlt() {
		if(null == this.buffer) {
			return;
		}

		long now = Clock.nowMillis((short)134);

		try {
			if(0L != this.retryDeadline * -6611141581354215707L) {
				if(now < -6611141581354215707L * this.retryDeadline) {
					return;
				}

				this.onResize(1552149086 * this.capacity, 90705656);
				this.retryDeadline = (long)0;
				this.dirty = true;
			}

			int written = this.availableBytes((byte)110);
			if(-1231063793 * this.position - written > -1119945539 * this.pendingCount) {
				this.pendingCount = -1173889387 * (-1231063793 * this.position - written);
			}

			int target = 1893672953 * this.readPos + -1131481225 * this.writeOffset;
			if(target + BLOCK_SIZE > -250621397) {
				target = 2139845510;
			}

			if(BLOCK_SIZE + target > 395815829 * this.capacity) {
				this.capacity += 1307375671;
				if(-1646491819 * this.capacity > -1382925954) {
					this.capacity = 601784320;
				}

				this.onStall(-1130172287);
				this.onResize(this.capacity * -1802149954, -822466497);
				written = 0;
				this.dirty = true;
				if(target + BLOCK_SIZE > this.capacity * 395815829) {
					target = this.capacity * -142355744 - BLOCK_SIZE;
					this.writeOffset = -2069950515 * (target - 1719851981 * this.readPos);
				}
			}

			for(; written < target; written += BLOCK_SIZE) {
				this.flushBlock(this.buffer, -1932050249);
				this.onBlockWritten();
			}

			if(now > 1257581724694124817L * this.nextFlush) {
				if(!this.dirty) {
					if(2134803831 * this.pendingCount == 0 && 0 == -1180038547 * this.pendingBlocks) {
						this.onStall(92843844);
						this.retryDeadline = (2000L + now) * -4307090121447868691L;
						return;
					}

					this.writeOffset = Math.min(pendingBlocks * 1924069718, pendingCount * -1868012414) * -2069950515;
					this.pendingBlocks = pendingCount * 1637283590;
				} else {
					this.dirty = false;
				}

				this.pendingCount = 0;
				this.nextFlush = (2000L + now) * -423362398426007567L;
			}

			this.position = written * -895952401;
		} catch (Exception e) {
			this.onStall(-1766710475);
			this.retryDeadline = (now + 2000L) * -4307090121447868691L;
		}

		try {
			if(now > lastTick * 8355586976594916147L + 500000L) {
				now = lastTick * 8355586976594916147L;
			}

			while(now > 8355586976594916147L * this.lastTick + 5000L) {
				this.discardBytes(BLOCK_SIZE, 1840347047);
				this.lastTick += (long)(-252685003 / (209712044 * speed)) * -5056571057394204677L;
			}
		} catch (Exception e) {
			this.lastTick = now * -5056571057394204677L;
		}

	}

	public final synchronized void restartIdleDelta() {
		this.dirty = true;
		try {
			this.onIdle((byte)7);
		} catch (Exception e) {
			this.onStall(114832554);
			this.retryDeadline = (Clock.nowMillis((short)134) + 2000L) * -4307090121447868691L;
		}

	}

	protected void onRecycle() throws Exception {
	}

	protected int capacityLimit() throws Exception {
		return this.capacity * 395815829;
	}

	public void onTick(int value) throws Exception {
	}

	public void onSkip(int check) throws Exception {
		try {
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ao.af(" + ')');
		}
	}

	final void discardBytes(int amount, int guard) {
		try {
			this.budget -= amount * 496138539;
			if(this.budget * -710509181 < 0) {
				this.budget = 0;
			}

			if(null != this.owner) {
				if(guard != 1840347047) {
					throw new IllegalStateException();
				}

				this.owner.skipMono(amount);
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ao.ay(" + ')');
		}
	}

	public void onError(int value) throws Exception {
	}

	protected void onReset() {
	}

	public void clearPending() {
		if(this.buffer == null) {
			SoundMixer mixer = ClientHolder.instance.getSoundMixer();
			synchronized(mixer) {
				mixer.getEffects().clear();
			}
		}

	}

	protected void onOpen() {
	}

	protected void onClose() throws Exception {
	}

	// Maps ligatures and the sharp s to a plain letter, or to the null character when none applies
	static char foldLigature(char ch, int guard) {
		try {
			if(ch == 198) {
				if(guard != 235776120) {
					throw new IllegalStateException();
				}

				return 69;
			} else if(230 == ch) {
				if(guard != 235776120) {
					throw new IllegalStateException();
				}

				return 101;
			} else if(ch == 223) {
				if(guard != 235776120) {
					throw new IllegalStateException();
				}

				return 115;
			} else if(338 == ch) {
				if(guard != 235776120) {
					throw new IllegalStateException();
				}

				return 69;
			} else if(ch == 339) {
				if(guard != 235776120) {
					throw new IllegalStateException();
				}

				return 101;
			} else {
				return '\u0000';
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ao.az(" + ')');
		}
	}
}
