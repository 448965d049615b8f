/*
 * Singleton provider that creates a HiidoCollectorClient for the given tracer and options, and
 * reports priority 3 to the code that chooses among collector client providers.
 */
package com.tortemex.tracer.shared;

public class HiidoCollectorClientProvider extends CollectorClientProvider {

	private static HiidoCollectorClientProvider INSTANCE = new HiidoCollectorClientProvider();

	public static HiidoCollectorClientProvider provider() {
		return INSTANCE;
	}

	@Override
	protected int priority() {
		return 3;
	}

	@Override
	CollectorClient forOptions(AbstractTracer tracer, Options options) {
		return new HiidoCollectorClient(tracer, options);
	}
}
