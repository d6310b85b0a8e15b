package data.mock.provider

import com.fensanix.api.features.ticketing.vouchers.Voucher
import com.fensanix.api.features.ticketing.vouchers.VoucherApiEmbeds

/**
 * The fixtures the mock backend serves for Voucher; VoucherMock is the default one.
 */
interface VoucherMockProvider {
    val API_REDEEM_VOUCHER: Voucher
    val API_USER_VOUCHERS: VoucherApiEmbeds
}
