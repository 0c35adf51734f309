<?xml version="1.0" encoding="UTF-8"?>
<object xmlns="http://xmlns.oracle.com/jdeveloper/1111/offlinedb" class="oracle.javatools.db.Trigger" type="TRIGGER" schema="HR" name="EMP_BI" id="hr-0030">
  <property name="body">BEFORE INSERT ON EMP FOR EACH ROW BEGIN NULL; END;</property>
</object>
