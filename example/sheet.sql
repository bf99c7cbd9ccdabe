-- 示例报表 S1：按机构列出各月销售额（V_List，分页输出），一个交叉表及其合计子项
CREATE TABLE SALES (OrgID VARCHAR(10), OrgName VARCHAR(40), SaleMonth VARCHAR(2), Amount VARCHAR(20));
INSERT INTO SALES VALUES ('0101', '东城', '01', '120');
INSERT INTO SALES VALUES ('0101', '东城', '02', '135');
INSERT INTO SALES VALUES ('0102', '西城', '01', '98');
INSERT INTO SALES VALUES ('0201', '南区', '02', '76');

INSERT INTO R_SHEET_MODEL VALUES ('S1', '销售月报',
	'<Sheet><Properties><Property name="ReportType" value="V_List"/><Property name="PageOut" value="true"/></Properties></Sheet>',
	'setCell(''1,1'',''销售月报''); alert(''报表已生成'');', '示例');

-- I1 明细：各行加一列公式；I2 交叉表：机构 × 月份；I3 为 I2 的子项：合计
INSERT INTO R_SHEET_ITEM VALUES ('I1', 'I1', '明细',
	'<Item><Properties><Property name="Position" value="3,1"/></Properties></Item>',
	'genResult(''SQL'',''SELECT OrgID,OrgName,SaleMonth,Amount FROM SALES ORDER BY OrgID,SaleMonth''); insertFormulaColumn(4,''=D#*1.1'');',
	'', '1');
INSERT INTO R_SHEET_ITEM VALUES ('I2', 'I2', '交叉表',
	'<Item><Properties><Property name="Position" value="20,2"/></Properties></Item>',
	'genResult(''SQL'',''SELECT OrgID,SaleMonth,Amount FROM SALES''); matchColumnBySQLRowBySQL(0,''SELECT DISTINCT OrgID FROM SALES ORDER BY OrgID'',1,''SELECT DISTINCT SaleMonth FROM SALES ORDER BY SaleMonth'');',
	'', '1');
INSERT INTO R_SHEET_ITEM VALUES ('I3', 'I3', '合计',
	'<Item><Properties><Property name="Position" value="24,1"/></Properties></Item>',
	'genResult(''SQL'',"SELECT ''合计'', SUM(CAST(Amount AS INTEGER)) FROM SALES");',
	'I2', '1');

INSERT INTO R_SHEET_LINK VALUES ('S1', 'I1', '', '', 1, '1');
INSERT INTO R_SHEET_LINK VALUES ('S1', 'I2', '', '', 2, '1');
INSERT INTO R_SHEET_LINK VALUES ('S1', 'I3', '', '', 3, '1');
