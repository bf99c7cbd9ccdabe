/*
 * Plays the web page that calls the library, for a sheet of your own:
 *   Example DATA.sql BASEDIR NAME=VALUE...
 * H2 in memory is loaded with schema.sql and DATA.sql; the sheet named by the SheetID condition
 * is compiled with every NAME=VALUE as a condition, its page script is printed (and cached under
 * BASEDIR/js), then it is exported to BASEDIR/xls and BASEDIR/zip.
 */
import com.velvora.ars.core.DataSheet;
import com.velvora.ars.file.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import jxl.Workbook;
import jxl.write.WritableWorkbook;

import org.h2.tools.RunScript;

public class Example {
	public static void main(String[] args) throws Exception {
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:example");
		RunScript.execute(conn, new InputStreamReader(Example.class.getResourceAsStream("/schema.sql"), "UTF-8"));
		RunScript.execute(conn, new InputStreamReader(new FileInputStream(args[0]), "UTF-8"));
		String sBasePath = args[1];
		Properties conditions = new Properties();
		for (int i = 2; i < args.length; i++) {
			String[] asPair = args[i].split("=", 2);
			conditions.setProperty(asPair[0], asPair[1]);
		}

		DataSheet ds = compile(conditions, conn);
		Writer wt = new OutputStreamWriter(System.out, "UTF-8");
		ds.genSheetResultJS(sBasePath, wt, true);
		wt.write("\n" + ds.genOutPrintJS() + "\n");
		wt.flush();

		// 导出需要模板：没有时用 jxl 生成一个空白模板
		FileUtils fu = new FileUtils();
		File fileXLT = new File(fu.convertFilePath(sBasePath, "/xlt/" + ds.getSheetID() + ".xlt"));
		if (!fileXLT.exists()) {
			WritableWorkbook wb = Workbook.createWorkbook(fileXLT);
			wb.createSheet(ds.getSheetName(), 0);
			wb.write();
			wb.close();
		}
		compile(conditions, conn).ExportSheetData(sBasePath);
		System.out.println(fu.convertFilePath(sBasePath, "/xls/" + fu.getFileName(conditions, ".xls")));
		System.out.println(fu.convertFilePath(sBasePath, "/zip/" + fu.getFileName(conditions, ".zip")));
		conn.close();
	}

	private static DataSheet compile(Properties conditions, Connection conn) throws Exception {
		DataSheet ds = new DataSheet(conditions.getProperty("SheetID"), conn);
		for (String sName : conditions.stringPropertyNames()) {
			ds.setCondition(sName, conditions.getProperty(sName));
		}
		ds.compileDataItem();
		return ds;
	}
}
