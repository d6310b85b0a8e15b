package data.mock.provider

import data.mock.VoucherMock

/**
 * Where the mock APIs take their Voucher fixtures from; tests may swap in another provider.
 */
object VoucherMockSupplier {
    var voucherMockProvider: VoucherMockProvider = VoucherMock
}
