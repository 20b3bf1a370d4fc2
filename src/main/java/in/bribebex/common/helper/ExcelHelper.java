/*
 * Reads and writes .xlsx workbooks through Apache POI's XSSF classes. The write method and both
 * read methods open their own workbook in local variables. They share only the file and sheet
 * names fixed by the constructor, or they take names as arguments. setCellDataValue works apart
 * from them: it edits the workbook that ExcelApiTest loads into the public fields and writes back
 * to that same path, so ExcelApiTest must run first. Failures are printed as stack traces instead
 * of being thrown, except in ExcelApiTest.
 */
package in.bribebex.common.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

@SuppressWarnings("All")
public class ExcelHelper {

    /**
     * These defaults stay in force when the constructor receives null for a name.
     */
    private String FILE_NAME = "/tmp/test.xlsx";
    private String SHEET_NAME = "sheet1";
    /**
     * Only ExcelApiTest and setCellDataValue use these fields; write and read declare local
     * variables with the same names that hide them.
     */
    public FileInputStream fis = null;
    public FileOutputStream fos = null;
    public XSSFWorkbook workbook = null;
    public XSSFSheet sheet = null;
    public XSSFRow row = null;
    public XSSFCell cell = null;

    /**
     * Set by ExcelApiTest; setCellDataValue writes the whole workbook back to this path.
     */
    String xlFilePath;


    /**
     * Either argument may be null, which keeps the default for that name; no file is opened here.
     */
    public ExcelHelper(String filePath, String sheetName) {
        FILE_NAME = filePath != null ? filePath : FILE_NAME;
        SHEET_NAME = sheetName != null ? sheetName : SHEET_NAME;
    }

    /**
     * Creates a new workbook with one sheet named SHEET_NAME, one row per outer element and one
     * cell per inner element from column 0, then overwrites FILE_NAME. Every value is stored as
     * text through "" + field, so 7 becomes "7" and null becomes "null"; rows may differ in
     * length.
     */
    public void write(Object[][] data)
    {
        XSSFWorkbook workbook = new XSSFWorkbook();

        XSSFSheet sheet = workbook.createSheet(SHEET_NAME);
        int rowNum = 0;

        for (Object[] datatype : data) {
            XSSFRow row = sheet.createRow(rowNum++);
            int colNum = 0;
            for (Object field : datatype) {
                Cell cell = row.createCell(colNum++);
                cell.setCellValue("" + field);
            }
        }

        // A write failure is only printed, so the caller gets no signal that the file is missing
        // or stale.
        try {
            FileOutputStream outputStream = new FileOutputStream(FILE_NAME);
            workbook.write(outputStream);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the same way as read(), but for the given file and sheet, and returns numbers and
     * booleans as text. NumberToTextConverter renders numbers as Excel shows them, e.g. 42.0
     * becomes "42". The method returns null for an empty sheet or on any exception; an unknown
     * sheet name makes getSheet return null, and the next call throws.
     */
    public Object[][] read(String fileName, String sheetName) {
        FileInputStream excelFile = null;

        Workbook workbook = null;
        Iterator<Row> iterator = null;
        Row currentRow = null;
        Iterator<Cell> cellIterator = null;
        Cell currentCell = null;
        Object[][] output = null;

        try {
            excelFile = new FileInputStream(new File(fileName));
            workbook = new XSSFWorkbook(excelFile);
            // XSSFWorkbook has already loaded the whole stream into memory, so the input can be
            // closed before the sheet is read.
            excelFile.close();
            Sheet datatypeSheet = workbook.getSheet(sheetName);
            int noOfRows = datatypeSheet.getPhysicalNumberOfRows();
            if (noOfRows > 0) {
                // The width comes from row 0: getLastCellNum is one past the last cell, so a
                // header in A to C gives 3, columns 0 to 2 are read and anything right of C is
                // dropped. With no row at index 0, getRow returns null and the method ends with a
                // null result.
                int noOfColumns = (datatypeSheet.getRow(0)).getLastCellNum();
                // The height counts only physical rows, and r advances once per row the iterator
                // returns, so gaps close up: sheet rows 0, 1 and 5 fill output rows 0, 1 and 2.
                output = new Object[noOfRows][noOfColumns];
                iterator = datatypeSheet.iterator();
                int r = -1, c;
                while (iterator.hasNext()) {
                    r++;
                    currentRow = iterator.next();
                    cellIterator = currentRow.iterator();
                    c = -1;
                    // The cell iterator yields only existing cells, so absent cells stay null; c
                    // takes the real column index, which keeps their horizontal positions. The
                    // loop ends as soon as the last header column has been filled.
                    while (cellIterator.hasNext() && c < noOfColumns - 1) { // To avoid read cells without column header
                        currentCell = cellIterator.next();
                        c = currentCell.getColumnIndex();
                        if (c >= noOfColumns) {
                            break;
                        }
                        // Formula cells are switched on their cached result type, so the last
                        // computed value is stored instead of the formula text.
                        switch (currentCell.getCellType() == Cell.CELL_TYPE_FORMULA ? currentCell.getCachedFormulaResultType() : currentCell.getCellType()) {
                            case Cell.CELL_TYPE_NUMERIC:
                                output[r][c] = NumberToTextConverter.toText(currentCell.getNumericCellValue());
                                break;
                            case Cell.CELL_TYPE_STRING:
                                output[r][c] = currentCell.getStringCellValue();
                                break;
                            case Cell.CELL_TYPE_BOOLEAN:
                                output[r][c] = Boolean.toString(currentCell.getBooleanCellValue());
                                break;
                            default:
                                output[r][c] = currentCell.getStringCellValue();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (workbook != null)
                    workbook.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return output;
    }

    /**
     * Reads FILE_NAME and SHEET_NAME with the same row and column rules as the other read. Numbers
     * are kept as Double and booleans as Boolean, so a numeric cell 12345 comes back as 12345.0,
     * whose string form is "12345.0".
     */
    public Object[][] read() {
        FileInputStream excelFile = null;

        Workbook workbook = null;
        Iterator<Row> iterator = null;
        Row currentRow = null;
        Iterator<Cell> cellIterator = null;
        Cell currentCell = null;
        Object[][] output = null;

        try {
            excelFile = new FileInputStream(new File(FILE_NAME));
            workbook = new XSSFWorkbook(excelFile);
            excelFile.close();
            Sheet datatypeSheet = workbook.getSheet(SHEET_NAME);
            int noOfRows = datatypeSheet.getPhysicalNumberOfRows();
            if (noOfRows > 0) {
                int noOfColumns = (datatypeSheet.getRow(0)).getLastCellNum();
                output = new Object[noOfRows][noOfColumns];
                iterator = datatypeSheet.iterator();
                int r = -1, c;
                while (iterator.hasNext()) {
                    r++;
                    currentRow = iterator.next();
                    cellIterator = currentRow.iterator();
                    c = -1;
                    while (cellIterator.hasNext() && c < noOfColumns - 1) { // To avoid read cells without column header
                        currentCell = cellIterator.next();
                        c = currentCell.getColumnIndex();
                        if (c >= noOfColumns) {
                            break;
                        }
                        switch (currentCell.getCellType() == Cell.CELL_TYPE_FORMULA ? currentCell.getCachedFormulaResultType() : currentCell.getCellType()) {
                            case Cell.CELL_TYPE_NUMERIC:
                                output[r][c] = currentCell.getNumericCellValue();
                                break;
                            case Cell.CELL_TYPE_STRING:
                                output[r][c] = currentCell.getStringCellValue();
                                break;
                            case Cell.CELL_TYPE_BOOLEAN:
                                output[r][c] = currentCell.getBooleanCellValue();
                                break;
                            default:
                                output[r][c] = currentCell.getStringCellValue();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (workbook != null)
                    workbook.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return output;
    }

    /**
     * Sets one text cell in the workbook loaded by ExcelApiTest, creating the row and cell when
     * absent, then rewrites the whole file at xlFilePath. It returns false after printing on any
     * failure, including when ExcelApiTest has not run (workbook is null) or the sheet name is
     * unknown. Each call writes the entire file again.
     */
    public boolean setCellDataValue(String sheetName, int colNumber,
                                    int rowNum, String value) {
        try {
            sheet = workbook.getSheet(sheetName);
            row = sheet.getRow(rowNum);
            if (row == null) {
                row = sheet.createRow(rowNum);
            }

            cell = row.getCell(colNumber);
            if (cell == null) {
                cell = row.createCell(colNumber);
            }

            cell.setCellValue(value);
            fos = new FileOutputStream(xlFilePath);
            workbook.write(fos);
            fos.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Loads the workbook into the shared fields and records its path; it must come before
     * setCellDataValue. Unlike the other methods, its failures reach the caller.
     */
    public void ExcelApiTest(String xlFilePath) throws Exception {
        this.xlFilePath = xlFilePath;
        fis = new FileInputStream(xlFilePath);
        workbook = new XSSFWorkbook(fis);
        fis.close();
    }
}
