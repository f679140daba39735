// Stand-in for the backend's web pages under h5/: the credit report, agreement and loan pages.
package server;

import java.util.Map;

import server.Loans.Order;
import server.Loans.Product;

/** Small plain HTML pages; the report page shows the user the app opened it with and their loans. */
final class Pages {
    private static final Map<Integer, String> STATES = Map.of(Loans.REJECTED, "Ditolak", Loans.LEND_FAIL, "Pencairan gagal",
            Loans.LENT, "Dicairkan", Loans.OVERDUE, "Terlambat", Loans.SETTLED, "Lunas");

    private Pages() {
    }

    static String page(ApiServer server, Loans loans, String name, Call call) {
        StringBuilder body = new StringBuilder();
        String title;
        switch (name) {
            case "report": {
                title = "Laporan kredit";
                ApiServer.User user = server.users.get(call.params.get("phone"));
                for (String[] row : new String[][] {{"Nama", "name"}, {"NIK", "idNo"}, {"Telepon", "phone"}, {"Nomor pesanan", "orderNo"}}) {
                    body.append("<p>").append(row[0]).append(": ").append(escape(call.params.get(row[1]))).append("</p>");
                }
                if (user != null) {
                    user.reportViewed = true;
                    long done = ApiServer.STEPS.stream().filter(user.steps::containsKey).count();
                    body.append("<p>Verifikasi selesai: ").append(done).append(" dari ").append(ApiServer.STEPS.size()).append("</p>");
                    body.append("<table><tr><th>Pesanan</th><th>Produk</th><th>Pinjaman</th><th>Status</th><th>Jatuh tempo</th></tr>");
                    long now = ApiServer.now();
                    for (Order o : loans.ordersOf(user)) {
                        body.append("<tr><td>").append(o.no).append("</td><td>").append(escape(o.product.name)).append("</td><td>RP ")
                                .append(Loans.rupiah(o.principal)).append("</td><td>").append(STATES.get(Loans.status(o, now)))
                                .append("</td><td>").append(Loans.date(o.due)).append("</td></tr>");
                    }
                    body.append("</table>");
                }
                break;
            }
            case "loan":
                title = "Produk pinjaman";
                body.append("<table><tr><th>Produk</th><th>Jumlah (RP)</th><th>Tenor (hari)</th><th>Bunga</th><th>Biaya layanan</th></tr>");
                for (Product p : loans.products) {
                    body.append("<tr><td>").append(escape(p.name)).append("</td><td>").append(Loans.rupiah(p.minAmount)).append(" - ")
                            .append(Loans.rupiah(p.maxAmount)).append("</td><td>").append(p.days).append("</td><td>").append(p.dailyRate)
                            .append("% / hari</td><td>").append(p.serviceRate).append("%</td></tr>");
                }
                body.append("</table>");
                break;
            case "agreement":
                title = "Perjanjian pengguna";
                body.append("<p>Data yang Anda kirim dipakai untuk menilai dan mencairkan pinjaman. Bunga, biaya dan denda ")
                        .append("dihitung dari jumlah dan tenor yang Anda pilih.</p>");
                break;
            default:
                title = "Halaman tidak ditemukan";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>";
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
